/*
 * Service entry point for check results that builds its own AutoXbCheckDao on the pool from
 * DbPoolFactory and forwards save and lookup calls to it unchanged.
 */
package com.brabelor.fast.task.automatic.taskimp.xbcheck.service.impl;

import com.brabelor.fast.task.automatic.taskimp.xbcheck.dao.AutoXbCheckDao;
import com.brabelor.fast.task.automatic.taskimp.xbcheck.dao.AutoXbCheckSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoXbCheck;
import com.brabelor.fast.task.support.automatic.service.IAutoXbCheckService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

/**
 *消败检查回写表 业务访问实现类
 */


public class AutoXbCheckService extends ServiceBus<AutoXbCheckService> implements IAutoXbCheckService {
	
	private AutoXbCheckDao autoXbCheckDao = null;

	public AutoXbCheckService() {
		autoXbCheckDao = new AutoXbCheckDao(
			DbPoolFactory.getInstance().getPool(), 
			new AutoXbCheckSqlBuilder());
		// The same instance is put in the inherited dao field as well as kept with its concrete
		// type for the calls below.
		this.dao = autoXbCheckDao;
		
	}

	@Override
	public String save(AutoXbCheck ojbAutoXbCheck) {
		// Passes the DAO's result back as is: "SUCCESS", or a propagating DataAccessException.
		return autoXbCheckDao.save(ojbAutoXbCheck);
	}

	@Override
	public AutoXbCheck queryAutoXbCheckByProcInstIdAndTaskInstId(
			String processInstId,
			String taskInstId) {
		return autoXbCheckDao.queryAutoXbCheckByProcInstIdAndTaskInstId(
				processInstId,
				taskInstId);
	}
}
