/*
 * Exposes the scheduling REST operations by handing each request's DispatchParam to a newly
 * created SchedulerServiceAdmin and returning its result unchanged.
 */
package com.brabelor.fast.task.schedulingscheme.rest.service.impl;

import com.brabelor.fast.task.schedulingscheme.admin.SchedulerServiceAdmin;
import com.brabelor.fast.task.schedulingscheme.pojo.DispatchParam;
import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult;
import com.brabelor.fast.task.schedulingscheme.rest.service.ISchedulerRestService;

public class SchedulerRestService implements ISchedulerRestService {

	/**
	 * A fresh SchedulerServiceAdmin is built for every call, so this class keeps no state between
	 * requests, and anything carried across calls is not held here.
	 */
	@Override
	public StartScheduleResult startSchedule(DispatchParam dispatchParam) {
		return new SchedulerServiceAdmin().startSchedule(dispatchParam);
	}

	@Override
	public ScheduleResut queryReuslt(DispatchParam dispatchParam) {
		return new SchedulerServiceAdmin().queryReuslt(dispatchParam);
	}

	@Override
	public ScheduleResut getDispatchers(DispatchParam dispatchParam) {
		return new SchedulerServiceAdmin().getDispatchers(dispatchParam);
	}
	
	@Override
	public ScheduleResut stopSchedule(DispatchParam dispatchParam) {
		return null;
	}




	
	

}
