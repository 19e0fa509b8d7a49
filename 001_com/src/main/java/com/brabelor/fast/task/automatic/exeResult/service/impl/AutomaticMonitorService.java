/*
 * Exposes task execution results for a process instance and a forced-completion action to the
 * service layer. The constructor builds one result DAO from the shared database pool. It also
 * stores that DAO as the base class's dao, so inherited ServiceBus operations and the query method
 * below use the same DAO instance.
 */
package com.brabelor.fast.task.automatic.exeResult.service.impl;

import com.brabelor.fast.task.automatic.exeResult.dao.AutoTaskExeResultDao;
import com.brabelor.fast.task.automatic.exeResult.dao.AutoTaskExeResultSqlBuilder;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotForceCompleteService;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskExeResult;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMonitorService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;

/**
 * 概述: 任务监控服务
 */
public class AutomaticMonitorService extends ServiceBus<IAutomaticMonitorService> implements IAutomaticMonitorService {
	private AutoTaskExeResultDao monDao = null;
	public AutomaticMonitorService(){
        super();
        monDao = new AutoTaskExeResultDao(
                DbPoolFactory.getInstance().getPool(),
                new AutoTaskExeResultSqlBuilder());
        dao = monDao;
    }

	@Override
	public List<AutoTaskExeResult> queryTaskExeResultListByProcInstId(String procInstId) {
		return monDao.queryListByProcInstId(procInstId);
	}

	@Override
	public String forceCompleteDataImpInterface(HashMap<String, String> intMap,String date) {
		// "0" means success. Any exception is logged and turned into an error message string
		// instead of being rethrown, so callers must check the return value rather than catch.
		String retStr = "0";
		try {
			RobotForceCompleteService.excute(intMap, date);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			retStr = "强制完成接口出错:"+e.getMessage();
		}
		return retStr;
	}
}
