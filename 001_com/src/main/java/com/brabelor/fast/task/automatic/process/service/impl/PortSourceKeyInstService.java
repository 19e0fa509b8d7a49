/*
 * Adds, reads and deletes PortSourceKeyInst rows through one PortSourceKeyInstDao created on the
 * default pool. Adding and deleting by source key go straight to the DAO. queryBySourceKey builds
 * a one-entry condition map and casts each result. deleteByIds runs its delete in one manual
 * transaction on a new connection.
 */
package com.brabelor.fast.task.automatic.process.service.impl;

import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyInstDao;
import com.brabelor.fast.task.automatic.process.dao.PortSourceKeyInstSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyInst;
import com.brabelor.fast.task.support.automatic.pojo.PortSourceKeyStatus;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyInstService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 目的：source key实施具体接口实现
 *
 */
public class PortSourceKeyInstService extends
		ServiceBus<PortSourceKeyInstService> implements
		IPortSourceKeyInstService {
	private PortSourceKeyInstDao portSourceKeyInstDao = null;

	public PortSourceKeyInstService() {
		super();
		this.portSourceKeyInstDao = new PortSourceKeyInstDao(DbPoolFactory.getInstance().getPool(), new PortSourceKeyInstSqlBuilder());
		this.dao = portSourceKeyInstDao;
	}

	@Override
	public String addSourceKeyInstInfo(List<PortSourceKeyInst> instInfoList) {
		return this.portSourceKeyInstDao.addSourceKeyInstInfo(instInfoList);
	}

	@Override
	public List<PortSourceKeyInst> queryBySourceKey(String sourceKey) {
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		List<PortSourceKeyInst> portSourceKeyInsts = new ArrayList<PortSourceKeyInst>();
		// The map key is the column name C_SOURCE_KEY; the value is put as given, null included.
		paraMap.put("C_SOURCE_KEY", sourceKey);
		List<BasePojo> list = this.portSourceKeyInstDao.queryByCondition(paraMap,PortSourceKeyInst.class);
		for(BasePojo pojo : list){
			// The cast holds because PortSourceKeyInst.class is passed to queryByCondition as the
			// type to build.
			PortSourceKeyInst portSourceKeyInst = (PortSourceKeyInst) pojo;
			portSourceKeyInsts.add(portSourceKeyInst);
		}
		return portSourceKeyInsts;
	}

	@Override
	public String deleteBySourceKey(List<PortSourceKeyStatus> sourKeyList) {
		return this.portSourceKeyInstDao.deleteBySourceKey(sourKeyList);
	}

	@Override
	public void deleteByIds(List<String> ids) {
		// Each id becomes a pojo carrying only its id, the form the DAO's deleteByIds accepts; a
		// null ids list throws NullPointerException here.
		List<PortSourceKeyInst> pojoIds = new ArrayList<PortSourceKeyInst>();
		for (String idString : ids) {
			PortSourceKeyInst portSourceKeyInst = new PortSourceKeyInst();
			portSourceKeyInst.setId(idString);
			pojoIds.add(portSourceKeyInst);
		}
		Connection conn = null;
		try {
			conn = this.portSourceKeyInstDao.loadNewConnection();
			// Auto-commit is off so the deletes commit together or not at all; it is switched back
			// on before release.
			conn.setAutoCommit(false);
			this.portSourceKeyInstDao.deleteByIds(pojoIds, conn);
			conn.commit();
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// conn is still null if loading the connection failed; the transaction is ended
			// through DbFun and the error rethrown with its cause.
			DbFun.endTransFinal(conn, true);
			throw new DataAccessException("删除失败：" + e.getMessage(), e);
		} finally {
			DbFun.releaseConnection(conn);
		}
	}

}
