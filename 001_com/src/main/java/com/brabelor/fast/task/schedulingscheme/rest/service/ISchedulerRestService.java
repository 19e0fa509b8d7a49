package com.brabelor.fast.task.schedulingscheme.rest.service;

import com.brabelor.fast.task.schedulingscheme.pojo.DispatchParam;
import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult;

/** The scheduler's REST service: start a dispatch plan, read a run's result, list the plans. */
public interface ISchedulerRestService {

	StartScheduleResult startSchedule(DispatchParam dispatchParam);

	ScheduleResut queryReuslt(DispatchParam dispatchParam);

	ScheduleResut getDispatchers(DispatchParam dispatchParam);

	ScheduleResut stopSchedule(DispatchParam dispatchParam);
}
