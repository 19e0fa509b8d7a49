/*
 * Declares, through JAX-RS annotations, the HTTP operations for dispatch history: marking
 * dispatches, jobs and tasks started or finished, setting task start and end times, clearing old
 * history and job-description state, and reading the latest history, status or log of a plan. Each
 * operation is a POST with a JSON reply. A few scalar inputs come as named URL-encoded form
 * fields, while a single object, date or string is sent as the whole JSON body.
 */
package com.brabelor.fast.task.support.schedulingscheme.service.controller;

import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManagerHis;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchHisService;
import com.brabelor.fast.task.support.schedulingscheme.service.vo.IDispatchHisServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.task.pojo.DispatchStatusWrapper;
import com.brabelor.framework.api.task.pojo.JobDesc;
import java.util.Date;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IDispatchHisService, served by DispatchHisServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.schedulingscheme.service.impl.DispatchHisService", interfaceClass = IDispatchHisService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IDispatchHisService")
public interface IDispatchHisServiceController extends IBaseServiceBusController<DispatchManagerHis, IDispatchHisService> {

	/**
	 * Form fields are matched by exact name, and a field the client leaves out reaches the
	 * implementation as null rather than failing the request.
	 */
	@POST
	@Path("/taskCompleted")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String taskCompleted(@FormParam("execOperCode") String execOperCode, @FormParam("taskItemCode") String taskItemCode, @FormParam("taskCategory") String taskCategory);

	/**
	 * The unannotated Date is the whole JSON body, so the client posts the cut-off date itself,
	 * not a named field; its text form is whatever the JSON provider in use accepts.
	 */
	@POST
	@Path("/cleanDispatchHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void cleanDispatchHis(Date earliestDate);

	/**
	 * The execute id is sent as a bare JSON string body, and the reply is a list of strings built
	 * by the implementation.
	 */
	@POST
	@Path("/queryTaskStarAndEndTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryTaskStarAndEndTime(String executeId);

	/**
	 * Takes no input even though it declares a JSON body type, so a client can post an empty body.
	 */
	@POST
	@Path("/cleanJobDescState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void cleanJobDescState();

	/**
	 * The VO is bound from the JSON body by property name, and properties the client omits stay
	 * null, so the implementation decides which ones are required.
	 */
	@POST
	@Path("/updateJobDescState")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void updateJobDescState(IDispatchHisServiceControllerVo vo);

	/**
	 * Takes the same VO body as updateJobDescState, but this call returns a String to the caller.
	 */
	@POST
	@Path("/startDispatchHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startDispatchHis(IDispatchHisServiceControllerVo vo);

	/**
	 * Takes two form fields only; unlike taskCompleted, no item or category narrows the call.
	 */
	@POST
	@Path("/endJobHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String endJobHis(@FormParam("execOperCode") String execOperCode, @FormParam("planCode") String planCode);

	@POST
	@Path("/startJobHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startJobHis(JobDesc jobDesc);

	@POST
	@Path("/startDispatchHisFromFront")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String startDispatchHisFromFront(DispatchManagerHis dispatchManagerHis);

	/**
	 * dStart and dEnd arrive as raw strings and are parsed, if at all, by the implementation, so
	 * their format is part of the contract with callers.
	 */
	@POST
	@Path("/queryLatestDispatchHis")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	DispatchManagerHis queryLatestDispatchHis(@FormParam("planCode") String planCode, @FormParam("dStart") String dStart, @FormParam("dEnd") String dEnd);

	/**
	 * Adds itemCode to the plan-and-range lookup above; the next method also adds taskCategory.
	 */
	@POST
	@Path("/queryLatestDispatchHisSubItem")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	DispatchManagerHis queryLatestDispatchHisSubItem(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("dStart") String dStart, @FormParam("dEnd") String dEnd);

	@POST
	@Path("/queryLatestDispatchHisSubItemWithCategory")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	DispatchManagerHis queryLatestDispatchHisSubItemWithCategory(@FormParam("planCode") String planCode, @FormParam("itemCode") String itemCode, @FormParam("taskCategory") String taskCategory, @FormParam("dStart") String dStart, @FormParam("dEnd") String dEnd);

	/**
	 * The executor form field is named eXECUTOR_ID with exactly that mixed case, and form names
	 * are case-sensitive, so a client sending any other spelling leaves the value null.
	 */
	@POST
	@Path("/updateTaskStartTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void updateTaskStartTime(@FormParam("planCode") String planCode, @FormParam("execOperCode") String execOperCode, @FormParam("funCode") String funCode, @FormParam("eXECUTOR_ID") String eXECUTOR_ID);

	@POST
	@Path("/updateCategoryTaskStartTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void updateCategoryTaskStartTime(@FormParam("planCode") String planCode, @FormParam("execOperCode") String execOperCode, @FormParam("funCode") String funCode, @FormParam("eXECUTOR_ID") String eXECUTOR_ID, @FormParam("taskCategory") String taskCategory);

	@POST
	@Path("/updateTaskEndTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void updateTaskEndTime(@FormParam("planCode") String planCode, @FormParam("execOperCode") String execOperCode, @FormParam("funCode") String funCode);

	/**
	 * The path segment is spelled updateCatetoryTaskEndTime, and clients must post to that exact
	 * spelling.
	 */
	@POST
	@Path("/updateCatetoryTaskEndTime")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void updateCatetoryTaskEndTime(@FormParam("planCode") String planCode, @FormParam("execOperCode") String execOperCode, @FormParam("funCode") String funCode, @FormParam("taskCategory") String taskCategory);

	@POST
	@Path("/queryDispatchLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchManagerHis> queryDispatchLog(@FormParam("planCode") String planCode, @FormParam("processInstCode") String processInstCode, @FormParam("nodeCode") String nodeCode);

	/**
	 * Takes the same VO as startDispatchHis but returns nothing, so the caller gets no String
	 * back.
	 */
	@POST
	@Path("/startDispatchHisWithSelectedTasks")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void startDispatchHisWithSelectedTasks(IDispatchHisServiceControllerVo vo);

	/**
	 * Overloads the single-item lookup by its Java name but cannot share its URL, so it is served
	 * at the path ending in 3; with no itemCode it returns a list rather than one record.
	 */
	@POST
	@Path("/queryLatestDispatchHisSubItem3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchManagerHis> queryLatestDispatchHisSubItem(@FormParam("planCode") String planCode, @FormParam("dStart") String dStart, @FormParam("dEnd") String dEnd);

	/**
	 * Filters by the dStart/dEnd range, whereas the next method takes a business-date range in
	 * dBizStart and dBizEnd instead.
	 */
	@POST
	@Path("/queryLatestDispatchStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchStatusWrapper> queryLatestDispatchStatus(@FormParam("planCode") String planCode, @FormParam("dStart") String dStart, @FormParam("dEnd") String dEnd);

	@POST
	@Path("/queryLatestDispatchStatusByBizDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchStatusWrapper> queryLatestDispatchStatusByBizDate(@FormParam("planCode") String planCode, @FormParam("dBizStart") String dBizStart, @FormParam("dBizEnd") String dBizEnd);

	/**
	 * Business-date counterpart of the list lookup served at /queryLatestDispatchHisSubItem3.
	 */
	@POST
	@Path("/queryLatestDispatchHisSubItemByBizDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<DispatchManagerHis> queryLatestDispatchHisSubItemByBizDate(@FormParam("planCode") String planCode, @FormParam("dBizStart") String dBizStart, @FormParam("dBizEnd") String dBizEnd);
}
