/*
 * Declares HTTP endpoints for reading AutoTaskConfigParam records as a JAX-RS interface under an
 * empty root path, so each method's @Path is the full route. Every endpoint is a POST that replies
 * in UTF-8 JSON. Routes taking plain string keys read them as named form fields, while routes
 * taking a Vo or a single String bind the whole JSON body to that parameter. The @RestfulClient
 * attributes link the interface to IAutomaticTaskConfigParamService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoTaskConfigParam;
import com.brabelor.fast.task.support.automatic.service.IAutomaticTaskConfigParamService;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskConfigParamServiceControllerVo2;
import com.brabelor.fast.task.support.automatic.vo.IAutomaticTaskConfigParamServiceControllerVo;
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

/** The REST face of IAutomaticTaskConfigParamService, served by AutomaticTaskConfigParamServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.task.param.service.impl.AutomaticTaskConfigParamService", interfaceClass = IAutomaticTaskConfigParamService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticTaskConfigParamService")
public interface IAutomaticTaskConfigParamServiceController extends IBaseController<IAutomaticTaskConfigParamService> {

	/**
	 * Reads taskId and processCode as form fields; a field left out of the form binds as null.
	 */
	@POST
	@Path("/queryTaskParamListByTaskIdAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCode(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode);

	/**
	 * Adds a third form field, paramName, to the taskId and processCode pair used by the route
	 * above.
	 */
	@POST
	@Path("/queryTaskParamListByTaskIdAndProcessCodeAndParamName")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeAndParamName(@FormParam("taskId") String taskId, @FormParam("processCode") String processCode, @FormParam("paramName") String paramName);

	/**
	 * Unlike the form-based lookups above, the processCode is the whole JSON body.
	 */
	@POST
	@Path("/queryTaskParamListByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryTaskParamListByProcessCode(String processCode);

	/**
	 * The reply is a JSON object whose String keys each map to an array of AutoTaskConfigParam
	 * records.
	 */
	@POST
	@Path("/getProcessTaskParamMap")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, List<AutoTaskConfigParam>> getProcessTaskParamMap(String processCode);

	/**
	 * Seven routes in this interface take IAutomaticTaskConfigParamServiceControllerVo as their
	 * JSON body and return the same list type, so on the wire only the route tells them apart.
	 */
	@POST
	@Path("/queryNotCheckInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotCheckInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	@POST
	@Path("/queryConfigGrpIntTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryConfigGrpIntTask(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	@POST
	@Path("/queryNotCheckClearInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotCheckClearInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	/**
	 * The form fields are taskItemCode, planCode and taskCategory, not taskId and processCode, so
	 * callers must post those three names.
	 */
	@POST
	@Path("/queryTaskParamListByTaskIdAndProcessCodeWithCategory")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskConfigParam> queryTaskParamListByTaskIdAndProcessCodeWithCategory(@FormParam("taskItemCode") String taskItemCode, @FormParam("planCode") String planCode, @FormParam("taskCategory") String taskCategory);

	@POST
	@Path("/queryNotHandleInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotHandleInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	@POST
	@Path("/queryNotCompleteInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotCompleteInterface(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	/**
	 * A Java overload of queryNotCheckInterface that takes
	 * IAutomaticTaskConfigParamServiceControllerVo2. Two POST methods on one path with the same
	 * media types cannot be told apart by body type, so this overload needs its own route,
	 * /queryNotCheckInterface1.
	 */
	@POST
	@Path("/queryNotCheckInterface1")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotCheckInterface(IAutomaticTaskConfigParamServiceControllerVo2 controllerVo);

	/**
	 * Same Vo body as /queryNotHandleInterface, served at a separate route.
	 */
	@POST
	@Path("/queryNotHandleInterfaceContantInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotHandleInterfaceContantInstId(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	/**
	 * Same Vo body as /queryNotCompleteInterface, served at a separate route.
	 */
	@POST
	@Path("/queryNotCompleteInterfaceContantInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTaskConfigParam> queryNotCompleteInterfaceContantInstId(IAutomaticTaskConfigParamServiceControllerVo controllerVo);

	/**
	 * Form fields are paramCode and paramValue.
	 */
	@POST
	@Path("/queryTaskParamListByParamCodeAndParamValue")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTaskConfigParam> queryTaskParamListByParamCodeAndParamValue(@FormParam("paramCode") String paramCode, @FormParam("paramValue") String paramValue);
}
