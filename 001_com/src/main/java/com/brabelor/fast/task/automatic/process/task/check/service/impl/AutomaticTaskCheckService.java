/*
 * Serves task check lookups by handing each call to one AutoTaskCheckDao built at construction
 * time. The constructor takes a pool from the DbPoolFactory singleton and pairs it with a new
 * AutoTaskCheckSqlBuilder. It stores that DAO in the inherited dao field as well, so the
 * ServiceBus base and the methods here share one instance.
 */
package com.brabelor.fast.task.automatic.process.task.check.service.impl;

import com.brabelor.fast.task.automatic.process.task.check.dao.AutoTaskCheckDao;
import com.brabelor.fast.task.automatic.process.task.check.dao.AutoTaskCheckSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoTaskCheck;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskCheckService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AutomaticTaskCheckService extends ServiceBus<AutomaticTaskCheckService> implements IAutomaticTaskCheckService{
	
	
	private AutoTaskCheckDao serviceDao = null;
	
	public AutomaticTaskCheckService(){
		this.serviceDao = new AutoTaskCheckDao(DbPoolFactory.getInstance().getPool(),new AutoTaskCheckSqlBuilder());
		// Keeps the base class field and the typed field on the same DAO, so work done through
		// either one uses the same pool and builder.
		this.dao = serviceDao;
	}
	
	@Override
	public List<AutoTaskCheck> queryTaskCheckListByTaskIdAndProcessCode(String taskId, String processCode) {
		return serviceDao.queryTaskCheckListByTaskIdAndProcessCode(taskId, processCode);
	}
	
	@Override
	public List<AutoTaskCheck> queryTaskCheckListByProcessCode(String processCode){
		return serviceDao.queryTaskCheckListByProcessCode(processCode);
	}
	
	@Override
	public HashMap<String, List<AutoTaskCheck>> getProcessTaskCheckMap(String processCode) {
		return serviceDao.getProcessTaskCheckMap(processCode);
	}

	@Override
	public List<AutoTaskCheck> queryNotCheckInterface(String processCode, String taskId, Date d_date) {
		return serviceDao.queryNotCheckInterface(processCode,taskId,d_date);
	}
}
