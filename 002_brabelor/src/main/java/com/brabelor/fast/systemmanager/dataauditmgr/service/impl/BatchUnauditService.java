/*
 * Answers two audit-count lookups by passing each straight to a DAO that the constructor builds
 * once on the pool named dbservice001 with its own SQL builder; neither method adds logic of its
 * own.
 */
package com.brabelor.fast.systemmanager.dataauditmgr.service.impl;

import com.brabelor.fast.systemmanager.dataauditmgr.dao.BatchUnauditDao;
import com.brabelor.fast.systemmanager.dataauditmgr.dao.BatchUnauditSqlBuilder;
import com.brabelor.fast.systemmanager.support.dataauditmgr.service.IBatchUnauditService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

public class BatchUnauditService extends ServiceBus<BatchUnauditService>
		implements IBatchUnauditService {

	private BatchUnauditDao batchUnauditDao = null;

	public BatchUnauditService() {
		batchUnauditDao = new BatchUnauditDao(DbPoolFactory.getInstance()
				.getPool("dbservice001"), new BatchUnauditSqlBuilder());
		// The same DAO is also stored in the field inherited from ServiceBus, so both references
		// point to one object.
		dao = batchUnauditDao;
	}

	@Override
	public List<String> queryUnauditDataCount() {
		return batchUnauditDao.queryUnauditDataCount();
	}

	@Override
	public String getSumAuditDataNum() {
		return batchUnauditDao.getSumAuditDataNum();
	}

}
