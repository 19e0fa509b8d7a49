/*
 * Declares JAX-RS POST routes for InstanceManager and TaskInstance data under an empty root path,
 * with UTF-8 JSON replies. The interface extends IBaseServiceBusController with InstanceManager as
 * its entity type and IInstanceManagerService as its service type. The @RestfulClient attributes
 * link it to the service map id IInstanceManagerService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.pojo.TaskInstance;
import com.brabelor.fast.task.support.automatic.service.IInstanceManagerService;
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

/** The REST face of IInstanceManagerService, served by InstanceManagerServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.instance.service.impl.InstanceManagerService", interfaceClass = IInstanceManagerService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IInstanceManagerService")
public interface IInstanceManagerServiceController extends IBaseServiceBusController<InstanceManager, IInstanceManagerService> {

	/**
	 * The JSON body is read into a HashMap<String, Object>, so this signature accepts any JSON
	 * object and checks none of its keys.
	 */
	@POST
	@Path("/queryMutiInstance")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceManager> queryMutiInstance(HashMap<String, Object> paraMap);

	/**
	 * Takes a JSON array of InstanceManager records and returns the outcome as a single String.
	 */
	@POST
	@Path("/stopProcessManualValudate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String stopProcessManualValudate(List<InstanceManager> dataList);

	/**
	 * Reads the form fields processCode and date. The date stays raw text because no Date
	 * conversion happens at this layer.
	 */
	@POST
	@Path("/queryPortByDateAndProcessCode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	List<String> queryPortByDateAndProcessCode(@FormParam("processCode") String processCode, @FormParam("date") String date);

	/**
	 * The filter is a whole TaskInstance decoded from the JSON body, and the matches come back as
	 * a TaskInstance array.
	 */
	@POST
	@Path("/queryTaskInstanceByParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskInstance> queryTaskInstanceByParam(TaskInstance queryParam);
}
