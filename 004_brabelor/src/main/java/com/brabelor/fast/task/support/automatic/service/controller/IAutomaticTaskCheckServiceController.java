/*
 * Declares HTTP endpoints for reading AutoTaskCheck records as a JAX-RS interface under an empty
 * root path, so each method's own @Path is its full route. Every endpoint is a POST that replies
 * in UTF-8 JSON. Methods with @FormParam arguments read form-encoded fields, and the others bind
 * the whole JSON body to their single parameter. The @RestfulClient attributes link the interface
 * to IAutomaticTaskCheckService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskCheck;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskCheckService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskCheckServiceControllerVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticTaskCheckService, served by AutomaticTaskCheckServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.task.check.service.impl.AutomaticTaskCheckService", interfaceClass = IAutomaticTaskCheckService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticTaskCheckService")
public interface IAutomaticTaskCheckServiceController extends IBaseController<IAutomaticTaskCheckService> {

	/**
	 * The two keys arrive as separate form fields, taskId and processCode, not as a JSON body; an
	 * absent field binds as null.
	 */
	@POST
	@Path("/queryTaskCheckListByTaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskCheck> queryTaskCheckListByTaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	/**
	 * Here processCode is the entire JSON request body, not a form field as in the route above.
	 */
	@POST
	@Path("/queryTaskCheckListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskCheck> queryTaskCheckListByProcessCode(String processCode);

	/**
	 * The reply is one JSON object whose String keys each map to an array of AutoTaskCheck
	 * records.
	 */
	@POST
	@Path("/getProcessTaskCheckMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<AutoTaskCheck>> getProcessTaskCheckMap(String processCode);

	/**
	 * All criteria travel in one IAutomaticTaskCheckServiceControllerVo decoded from the JSON
	 * body.
	 */
	@POST
	@Path("/queryNotCheckInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskCheck> queryNotCheckInterface(IAutomaticTaskCheckServiceControllerVo vo);
}
