/*
 * Saves and lists task distribution config through AutoTaskDisConfigDao. A save runs a delete and
 * an insert together in one manual transaction on a pooled connection.
 */
package com.brabelor.fast.task.automatic.regtask.service.impl;

import com.brabelor.fast.task.automatic.regtask.dao.AutoTaskDisConfigDao;
import com.brabelor.fast.task.automatic.regtask.dao.AutoTaskDisConfigSqlBuilder;
import com.brabelor.fast.task.support.automatic.service.IAutoTaskDisConfigService;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.List;

/**
 * 
 * 自动任务分布配置service
 *
 */
public class AutoTaskDisConfigService extends ServiceBus<AutoTaskDisConfigService> implements IAutoTaskDisConfigService {
	
	private AutoTaskDisConfigDao serviceDao = null;
	
	public AutoTaskDisConfigService() {
		// The same DAO instance is also handed to ServiceBus through super.dao.
		serviceDao = new AutoTaskDisConfigDao(DbPoolFactory.getInstance().getPool(), new AutoTaskDisConfigSqlBuilder());
		super.dao =  serviceDao;
	}
	
	@Override
	public String saveTaskDisConfig(List<String> taskCodeList, String userCode) {
		String result = "";
		Connection c = null;
		boolean bTrans = false;
		try {
			c = DbPoolFactory.getInstance().getPool().getConnection();
			// bTrans becomes true once auto-commit is off and returns to false only after a
			// commit. A failure in between leaves it true when DbFun.endTransFinal runs.
			c.setAutoCommit(bTrans);
			bTrans=true;
			// Clears every user's rows, not only this user's, before inserting the new list.
			serviceDao.deleteTaskDisData(c);
			serviceDao.insert(taskCodeList, userCode, c);
			c.commit();
			c.setAutoCommit(bTrans);
			bTrans = false;
		} catch (Exception ex) {
			// Exceptions of type YssRuntimeException propagate. Any other is logged and its
			// message returned, so an empty result means the save succeeded.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			} else {
				logger.log(ex.getMessage());
				result = ex.getMessage();
			}
		} finally {
			DbFun.endTransFinal(c, bTrans);
			DbFun.releaseConnection(c);
		}
		return result;
	}

	@Override
	public List<String> queryTaskDisData(String userCode) {
		// The userCode argument is not used; the list is tasks that no user has configured yet.
		return serviceDao.queryDisTask();
	}
}
