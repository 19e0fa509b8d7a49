/*
 * Serves instance monitoring reads for a process over POST. Four of the five operations take
 * HTML-form fields, bound by name through @FormParam, and reply with JSON. queryMonitorPorint
 * alone takes its process code as the raw request body. The processCode field recurs in every form
 * operation, and bizDate and exeDate in three of them, so a client can reuse one set of values
 * across calls.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticInstanceMonitorService;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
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

/** The REST face of IAutomaticInstanceMonitorService, served by AutomaticInstanceMonitorServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.panel.service.impl.AutomaticInstanceMonitorService", interfaceClass = IAutomaticInstanceMonitorService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticInstanceMonitorService")
public interface IAutomaticInstanceMonitorServiceController extends IBaseServiceBusController<InstanceMonitorPojo, IAutomaticInstanceMonitorService> {

	@POST
	@Path("/queryByProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	InstanceMonitorPojo queryByProcessCode(@FormParam("processCode") String processCode, @FormParam("bizDate") String bizDate, @FormParam("exeDate") String exeDate);

	/**
	 * The process code is the entire request body, not a named field, and a client posting form
	 * data here gets a 415 because only JSON is accepted.
	 */
	@POST
	@Path("/queryMonitorPorint")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	HashMap<String, String> queryMonitorPorint(String processCode);

	/**
	 * Adds instanceId and taskId form fields to the three used by queryByProcessCode and returns a
	 * list of detail rows.
	 */
	@POST
	@Path("/queryDetail")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<InstanceMonitorDetailPojo> queryDetail(@FormParam("processCode") String processCode, @FormParam("bizDate") String bizDate, @FormParam("exeDate") String exeDate, @FormParam("instanceId") String instanceId, @FormParam("taskId") String taskId);

	/**
	 * Uses the same three form fields as queryByProcessCode but returns a list of ProcessInstance
	 * records rather than one InstanceMonitorPojo.
	 */
	@POST
	@Path("/queryProcessByDateAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<ProcessInstance> queryProcessByDateAndProcessCode(@FormParam("processCode") String processCode, @FormParam("bizDate") String bizDate, @FormParam("exeDate") String exeDate);

	/**
	 * Takes only processCode and taskId, and the boolean result is written with the JSON media
	 * type.
	 */
	@POST
	@Path("/judgeIfProcessTaskIsMonitor")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	boolean judgeIfProcessTaskIsMonitor(@FormParam("processCode") String processCode, @FormParam("taskId") String taskId);
}
