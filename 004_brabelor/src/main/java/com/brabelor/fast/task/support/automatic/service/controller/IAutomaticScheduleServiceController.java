/*
 * Declares four POST endpoints bound to IAutomaticScheduleService through the RestfulClient
 * attributes and the IBaseController type argument. Each takes one TaskObject decoded from the
 * JSON body and returns a String serialized as JSON. The empty class-level Path exposes them
 * directly under the mount root.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.TaskObject;
import com.brabelor.fast.task.support.automatic.service.IAutomaticScheduleService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticScheduleService, served by AutomaticScheduleServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutomaticScheduleService", interfaceClass = IAutomaticScheduleService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticScheduleService")
public interface IAutomaticScheduleServiceController extends IBaseController<IAutomaticScheduleService> {

	/**
	 * The TaskObject is the sole input and is bound from the entire body. Create, delete, update
	 * and query all share this shape, so the path alone picks the operation.
	 */
	@POST
	@Path("/createSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String createSchedule(TaskObject taskObject);

	@POST
	@Path("/deleteSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String deleteSchedule(TaskObject taskObject);

	@POST
	@Path("/updateSchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String updateSchedule(TaskObject taskObject);

	/**
	 * The query also arrives as a POST with a TaskObject body, so clients send the same body shape
	 * to read as to write.
	 */
	@POST
	@Path("/querySchedule")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String querySchedule(TaskObject taskObject);
}
