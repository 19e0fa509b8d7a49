/*
 * Looks up flow ports for IFastAutomaticService. The constructor builds an
 * AutomaticProcessAssistDao on the default connection pool, and getFlowPort hands it the port code
 * list and returns the DAO's list unchanged; no other state is kept.
 */
package com.brabelor.fast.task.automatic.process.service.impl;

import com.brabelor.fast.task.automatic.assist.dao.AutomaticProcessAssistDao;
import com.brabelor.fast.task.automatic.assist.dao.AutomaticProcessAssistSqlBuilder;
import com.brabelor.framework.api.task.api.IFastAutomaticService;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.List;

/**
 * FastAutomaic 服务
 */
public class FastAutomaicService implements IFastAutomaticService {
	private AutomaticProcessAssistDao automaticProcessAssistDao = null;

	public FastAutomaicService(){
		this.automaticProcessAssistDao = new AutomaticProcessAssistDao(DbPoolFactory.getInstance()
				.getPool(), new AutomaticProcessAssistSqlBuilder());
	}

	@Override
	public List<String> getFlowPort(List<String> portCodes) {
		return this.automaticProcessAssistDao.getFlowPort(portCodes);
	}
}
