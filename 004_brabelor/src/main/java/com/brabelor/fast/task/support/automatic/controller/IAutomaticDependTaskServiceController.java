/*
 * Declares the HTTP routes of IAutomaticDependTaskService, all POSTs answering JSON. They save a
 * list of dependency records, query records by process, task, port and date or by task instance,
 * list them all, and delete by one instance id.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoDependTaskInfoVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticDependTaskService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticDependTaskService, served by AutomaticDependTaskServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.taskimp.AutomaticDependTaskService", interfaceClass = IAutomaticDependTaskService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticDependTaskService")
public interface IAutomaticDependTaskServiceController extends IBaseController<IAutomaticDependTaskService> {

	/**
	 * The body is a JSON array read as a List of AutoDependTaskInfoVo, and the reply is a string.
	 */
	@POST
	@Path("/saveDepandTaskDepandInfos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveDepandTaskDepandInfos(List<AutoDependTaskInfoVo> dependTaskInfoList);

	/**
	 * This route takes four form fields matched by exact name; relaDate stays a string at this
	 * layer.
	 */
	@POST
	@Path("/queryDependTaskInfoList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoDependTaskInfoVo> queryDependTaskInfoList(@FormParam("procCodeNover") String procCodeNover, @FormParam("taskId") String taskId, @FormParam("portCode") String portCode, @FormParam("relaDate") String relaDate);

	/**
	 * This route takes a single instance id as the whole body, not a list.
	 */
	@POST
	@Path("/delDependInfoList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String delDependInfoList(String dependTaskInstId);

	/**
	 * taskInstId is the whole request body.
	 */
	@POST
	@Path("/queryRelaDependVoInfoList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoDependTaskInfoVo> queryRelaDependVoInfoList(String taskInstId);

	/**
	 * This route has no parameters, so no body is read.
	 */
	@POST
	@Path("/queryAllResourceKeyDependInfos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoDependTaskInfoVo> queryAllResourceKeyDependInfos();
}
