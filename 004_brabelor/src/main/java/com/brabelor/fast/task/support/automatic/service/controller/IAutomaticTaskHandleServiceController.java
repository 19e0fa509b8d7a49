/*
 * Declares three JAX-RS POST routes that accept task-handling input for
 * IAutomaticTaskHandleService, all under an empty root path. None of them returns data: each
 * method is void, so a successful call gets an empty 204 reply even though JSON is declared as the
 * produced type. Two routes take an AutoTaskHandleVo JSON body and one takes form fields.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskHandleVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskHandleService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticTaskHandleService, served by AutomaticTaskHandleServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.service.impl.AutomaticTaskHandleService", interfaceClass = IAutomaticTaskHandleService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticTaskHandleService")
public interface IAutomaticTaskHandleServiceController extends IBaseController<IAutomaticTaskHandleService> {

	/**
	 * The whole JSON body is decoded into one AutoTaskHandleVo.
	 */
	@POST
	@Path("/handTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void handTask(AutoTaskHandleVo automaticTaskHandleVo);

	/**
	 * Takes the same AutoTaskHandleVo body as /handTask; only the route selects this operation.
	 */
	@POST
	@Path("/recodeTaskResult")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void recodeTaskResult(AutoTaskHandleVo automaticTaskHandleVo);

	/**
	 * The work is named by two form fields, processInstanceId and taskInstanceId, instead of a
	 * JSON body.
	 */
	@POST
	@Path("/executeTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void executeTask(@FormParam("processInstanceId") String processInstanceId, @FormParam("taskInstanceId") String taskInstanceId);
}
