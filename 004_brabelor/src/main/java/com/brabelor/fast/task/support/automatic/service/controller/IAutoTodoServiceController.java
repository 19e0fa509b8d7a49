/*
 * Declares REST client mappings for IAutoTodoService on the osgi-automatic service, with
 * IBaseServiceBusController typed to AutoTodo. Every operation is a POST with a JSON reply. A
 * lookup that needs several inputs takes them either as form fields or inside one
 * IAutoTodoServiceControllerVo body, and several routes share that body type.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoTodo;
import com.brabelor.fast.task.support.automatic.service.IAutoTodoService;
import com.brabelor.fast.task.support.automatic.vo.IAutoTodoServiceControllerVo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoTodoService, served by AutoTodoServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.todo.todo.service.impl.AutoTodoService", interfaceClass = IAutoTodoService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoTodoService")
public interface IAutoTodoServiceController extends IBaseServiceBusController<AutoTodo, IAutoTodoService> {

	/**
	 * Returns void, so a successful call sends back no body.
	 */
	@POST
	@Path("/create")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void create(AutoTodo autoTodo);

	/**
	 * This route and the next three Vo routes all take an IAutoTodoServiceControllerVo body, so
	 * the route, not the body type, decides which lookup runs.
	 */
	@POST
	@Path("/getTodoListByUserAndDateAndStatus")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTodo> getTodoListByUserAndDateAndStatus(IAutoTodoServiceControllerVo autoTodoWrapperVo);

	@POST
	@Path("/getTodoListByUserAndDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTodo> getTodoListByUserAndDate(IAutoTodoServiceControllerVo autoTodoWrapperVo);

	@POST
	@Path("/queryPreAndFutureTask")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTodo> queryPreAndFutureTask(IAutoTodoServiceControllerVo autoTodoWrapperVo);

	@POST
	@Path("/querTaskByDataAndPort")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTodo> querTaskByDataAndPort(IAutoTodoServiceControllerVo autoTodoWrapperVo);

	/**
	 * userCode and taskInstId come as form fields, and either one binds as null if it is left out
	 * of the form.
	 */
	@POST
	@Path("/queryTodoByUserCodeAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoTodo> queryTodoByUserCodeAndTaskInstId(@FormParam("userCode") String userCode, @FormParam("taskInstId") String taskInstId);

	/**
	 * taskInstId is the raw body. Unlike its siblings it returns BEN_RECORD rows instead of
	 * AutoTodo objects.
	 */
	@POST
	@Path("/queryAutoTaskByTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<BEN_RECORD> queryAutoTaskByTaskInstId(String taskInstId);

	/**
	 * Takes the shared Vo body but replies with a list of strings rather than AutoTodo objects.
	 */
	@POST
	@Path("/queryTodoByInstanceIdAndUserCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryTodoByInstanceIdAndUserCode(IAutoTodoServiceControllerVo autoTodoWrapperVo);

	/**
	 * The form key is pricInstId, so clients must send exactly that key; a field named procInstId
	 * binds nothing, and the parameter arrives as null.
	 */
	@POST
	@Path("/queryTodoByProcInstIdAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoTodo queryTodoByProcInstIdAndTaskInstId(@FormParam("pricInstId") String pricInstId, @FormParam("taskInstId") String taskInstId);

	/**
	 * Looks up by taskInstId alone, sent as the raw body, with no user code, unlike the form route
	 * above.
	 */
	@POST
	@Path("/queryTodoByTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTodo> queryTodoByTaskInstId(String taskInstId);

	/**
	 * The body is a JSON array of id strings, bound to String[].
	 */
	@POST
	@Path("/queryDataByIds")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoTodo> queryDataByIds(String[] autoTodoIds);

	@POST
	@Path("/queryTodoMemByTodoId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryTodoMemByTodoId(String autoTodoId);
}
