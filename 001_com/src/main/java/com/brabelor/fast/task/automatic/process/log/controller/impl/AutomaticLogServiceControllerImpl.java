/*
 * Exposes the process-log detail queries through the service-bus controller base. Each method
 * hands the parameter map to the service from getService and passes the result through castToListT
 * to return it as a typed list.
 */
package com.brabelor.fast.task.automatic.process.log.controller.impl;

import com.brabelor.fast.task.support.automatic.pojo.AutoProcessLog;
import com.brabelor.fast.task.support.automatic.service.IAutomaticLogService;
import com.brabelor.fast.task.support.automatic.service.controller.IAutomaticLogServiceController;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.HashMap;
import java.util.List;

public class AutomaticLogServiceControllerImpl extends AbstractBaseServiceBusController<AutoProcessLog, IAutomaticLogService> implements IAutomaticLogServiceController {

	public AutomaticLogServiceControllerImpl(){
	}

	public List<AutoProcessLog> queryDetailByCondition(HashMap<String, Object> paraMap) {
		return  this.castToListT(this.getService().queryDetailByCondition(paraMap));
	}

	/**
	 * Same pass-through as queryDetailByCondition, but it calls the service's
	 * queryDetailByConditionNew.
	 */
	public List<AutoProcessLog> queryDetailByConditionNew(HashMap<String, Object> paraMap){
		return  this.castToListT(this.getService().queryDetailByConditionNew(paraMap));
	}
}
