/*
 * Exposes the interface-matching service as fourteen POST operations. They find handled and
 * unhandled matched interfaces, record matches and delete them. Most lookups read form fields for
 * process, task, instance, date and type, while the batch handlers and the value-object queries
 * take JSON bodies. Form field names must match exactly, and several use the underscore or
 * capitalised spellings shown in @FormParam.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoMatchInterface;
import com.brabelor.fast.task.support.automatic.service.IAutomaticMatchInterfaceService;
import com.brabelor.fast.task.support.automatic.vo.AutomaticMatchInterfaceVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticMatchInterfaceService, served by AutomaticMatchInterfaceServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.interFace.service.impl.AutomaticMatchInterfaceService", interfaceClass = IAutomaticMatchInterfaceService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticMatchInterfaceService")
public interface IAutomaticMatchInterfaceServiceController extends IBaseServiceBusController<AutoMatchInterface, IAutomaticMatchInterfaceService> {

	/**
	 * Takes four form fields, with cDate and cType posted under exactly those names; an absent one
	 * reaches the service as null.
	 */
	@POST
	@Path("/queryInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryInterface(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId, @FormParam("cDate") String cDate, @FormParam("cType") String cType);

	/**
	 * Takes the same fields as queryInterface plus procInstId and taskInstId;
	 * queryNotHandleInterfaceContantInstantId below declares the identical six fields.
	 */
	@POST
	@Path("/queryNotHandleInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryNotHandleInterface(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId, @FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId, @FormParam("cDate") String cDate, @FormParam("cType") String cType);

	/**
	 * Its form fields are named c_INSTANCE_ID and c_BIZ_START_TIME, so a client posting other
	 * spellings binds nothing and the service receives nulls.
	 */
	@POST
	@Path("/queryHandleInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryHandleInterface(@FormParam("c_INSTANCE_ID") String c_INSTANCE_ID, @FormParam("c_BIZ_START_TIME") String c_BIZ_START_TIME, @FormParam("cType") String cType);

	/**
	 * Takes the full list of match records as JSON and returns no body.
	 */
	@POST
	@Path("/handleMatchFileAndInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void handleMatchFileAndInterface(List<AutoMatchInterface> autoMatchInterfaces);

	/**
	 * Filters by procInstId, taskInstId, cDate and cType, all sent as form fields.
	 */
	@POST
	@Path("/queryHandleInterfaceByProcInstIdAndTaskInstIdAndType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstIdAndType(@FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId, @FormParam("cDate") String cDate, @FormParam("cType") String cType);

	/**
	 * Mixes naming styles: processCode and taskId sit beside c_BIZ_START_TIME and taskTypeI, which
	 * must be sent with exactly that spelling.
	 */
	@POST
	@Path("/queryHandleInterface4TaskId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryHandleInterface4TaskId(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId, @FormParam("c_BIZ_START_TIME") String c_BIZ_START_TIME, @FormParam("taskTypeI") String taskTypeI);

	/**
	 * Unlike the other not-handled queries, it takes its criteria as one JSON value object instead
	 * of form fields.
	 */
	@POST
	@Path("/queryNotHandleInterfaceClear")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<AutoMatchInterface> queryNotHandleInterfaceClear(AutomaticMatchInterfaceVo vo);

	/**
	 * The result maps each string key to a list of strings and is serialized as a JSON object of
	 * arrays.
	 */
	@POST
	@Path("/queryArrivedIntListByDateAndIntList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String,List<String>> queryArrivedIntListByDateAndIntList(AutomaticMatchInterfaceVo vo);

	/**
	 * Returns a bare int, written with the JSON media type.
	 */
	@POST
	@Path("/checkProcessHasArrivedInterface")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	int checkProcessHasArrivedInterface(@FormParam("processCode") String processCode, @FormParam("cDate") String cDate, @FormParam("cType") String cType);

	/**
	 * Same list payload as handleMatchFileAndInterface; only the path differs.
	 */
	@POST
	@Path("/handleMatchFileAndInterfaceContainInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void handleMatchFileAndInterfaceContainInstId(List<AutoMatchInterface> autoMatchInterfaces);

	/**
	 * Declares the same six form fields as queryNotHandleInterface, so the path alone selects
	 * between them.
	 */
	@POST
	@Path("/queryNotHandleInterfaceContantInstantId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryNotHandleInterfaceContantInstantId(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId, @FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId, @FormParam("cDate") String cDate, @FormParam("cType") String cType);

	/**
	 * Like queryHandleInterfaceByProcInstIdAndTaskInstIdAndType but without the cType field.
	 */
	@POST
	@Path("/queryHandleInterfaceByProcInstIdAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<AutoMatchInterface> queryHandleInterfaceByProcInstIdAndTaskInstId(@FormParam("procInstId") String procInstId, @FormParam("taskInstId") String taskInstId, @FormParam("cDate") String cDate);

	/**
	 * Its form fields are processInstantId and taskInstantId, not the procInstId and taskInstId
	 * used by the queries, and it returns no body.
	 */
	@POST
	@Path("/deleteMatchInterfaceAndRelAndFile")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void deleteMatchInterfaceAndRelAndFile(@FormParam("processInstantId") String processInstantId, @FormParam("taskInstantId") String taskInstantId);

	/**
	 * Takes the same two form fields as deleteMatchInterfaceAndRelAndFile under a different path.
	 */
	@POST
	@Path("/deleteMatchInterfaceAndRel")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void deleteMatchInterfaceAndRel(@FormParam("processInstantId") String processInstantId, @FormParam("taskInstantId") String taskInstantId);
}
