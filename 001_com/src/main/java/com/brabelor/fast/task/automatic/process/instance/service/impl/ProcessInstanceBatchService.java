/*
 * Looks up the process instance batch for a given date by delegating to ProcessInstanceBatchDao.
 * The constructor builds that DAO over the shared connection pool and also stores it in the
 * inherited dao field.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.process.instance.dao.PocessInstanceBatchSqlBuilder;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceBatchDao;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceBatch;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceBatchService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

public class ProcessInstanceBatchService extends ServiceBus<ProcessInstanceBatchService>
		implements IProcessInstanceBatchService {
	private ProcessInstanceBatchDao processInstanceBatchDao = null;

	public ProcessInstanceBatchService() {
		processInstanceBatchDao = new ProcessInstanceBatchDao(DbPoolFactory.getInstance().getPool(),
				new PocessInstanceBatchSqlBuilder());
		dao = processInstanceBatchDao;
	}

	/**
	 * Passes the date string through unchanged; its expected format and the result when no batch
	 * exists are decided by the DAO.
	 */
	@Override
	public ProcessInstanceBatch getBatchByDate(String date) {
		return processInstanceBatchDao.getBatchByDate(date);
	}

}
