/*
 * Declares the scheduler's JSON-over-POST endpoints. Each one takes a DispatchParam body and
 * returns a StartScheduleResult or ScheduleResut. The start, query and list paths carry the same
 * names as SchedulerServiceAdmin's methods.
 */
package com.brabelor.fast.task.schedulingscheme.rest.service;

import com.brabelor.fast.task.schedulingscheme.pojo.DispatchParam;
import com.brabelor.fast.task.schedulingscheme.pojo.ScheduleResut;
import com.brabelor.fast.task.schedulingscheme.pojo.StartScheduleResult;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The scheduler's REST service: start a dispatch plan, read a run's result, list the plans. */
@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
public interface ISchedulerRestService {

	/**
	 * SchedulerServiceAdmin reads planCode, bizDate and, when present, executeId from this body.
	 */
	@POST
	@Path("/startSchedule")
	StartScheduleResult startSchedule(DispatchParam dispatchParam);

	/**
	 * An empty plan code leaves the history lookup keyed on executeId alone.
	 */
	@POST
	@Path("/queryReuslt")
	ScheduleResut queryReuslt(DispatchParam dispatchParam);

	@POST
	@Path("/getDispatchers")
	ScheduleResut getDispatchers(DispatchParam dispatchParam);

	@POST
	@Path("/stopSchedule")
	ScheduleResut stopSchedule(DispatchParam dispatchParam);
}
