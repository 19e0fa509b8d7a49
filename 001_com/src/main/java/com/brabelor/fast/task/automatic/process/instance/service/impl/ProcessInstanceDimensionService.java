/*
 * Reads process instance dimension data through ProcessInstanceDimensionDao, which the constructor
 * builds over the pooled connections and also assigns to the inherited dao field. Both methods are
 * direct pass-throughs with no transaction or error handling of their own.
 */
package com.brabelor.fast.task.automatic.process.instance.service.impl;

import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDimensionDao;
import com.brabelor.fast.task.automatic.process.instance.dao.ProcessInstanceDimensionSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstanceDimension;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceDimensionService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.HashMap;
import java.util.List;

public class ProcessInstanceDimensionService extends ServiceBus<ProcessInstanceDimensionService>
		implements IProcessInstanceDimensionService {
	private ProcessInstanceDimensionDao processInstanceDimensionDao = null;

	public ProcessInstanceDimensionService() {
		processInstanceDimensionDao = new ProcessInstanceDimensionDao(DbPoolFactory.getInstance().getPool(),
				new ProcessInstanceDimensionSqlBuilder());
		dao = processInstanceDimensionDao;
	}

	/**
	 * Returns rows of whatever BasePojo type the DAO produces for the given clazz and condition
	 * map.
	 */
	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap, Class<?> clazz) {
		return processInstanceDimensionDao.queryByCondition(paraMap, clazz);
	}

	@Override
	public List<ProcessInstanceDimension> queryInstanceDimensionByInstanceId(String c_INSTANCE_ID) {
		return processInstanceDimensionDao.queryInstanceDimensionByInstanceId(c_INSTANCE_ID);
	}

}
