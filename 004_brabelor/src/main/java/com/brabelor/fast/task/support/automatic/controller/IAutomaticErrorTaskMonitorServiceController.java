/*
 * Declares four POST operations on the error-task monitor service for remote callers, each
 * exchanging JSON. The @RestfulClient attributes tie the interface to its service interface,
 * service id and implementation class name. The class-level empty @Path leaves each method's own
 * path as its full route under whatever base the interface is mounted at.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.panel.pojo.CustomerParamPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.ErrorTaskMonitorMain;
import com.brabelor.fast.task.support.automatic.panel.pojo.InstanceMonitorDetailPojo;
import com.brabelor.fast.task.support.automatic.panel.pojo.TaskItemPojo;
import com.brabelor.fast.task.support.automatic.panel.service.IAutomaticErrorTaskMonitorService;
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

/** The REST face of IAutomaticErrorTaskMonitorService, served by AutomaticErrorTaskMonitorServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.panel.service.impl.AutomaticErrorTaskMonitorService", interfaceClass = IAutomaticErrorTaskMonitorService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticErrorTaskMonitorService")
public interface IAutomaticErrorTaskMonitorServiceController extends IBaseServiceBusController<ErrorTaskMonitorMain, IAutomaticErrorTaskMonitorService> {

	/**
	 * The whole JSON body is read into the map, so callers may send any keys; which keys filter
	 * the result is left to the implementing service.
	 */
	@POST
	@Path("/query")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ErrorTaskMonitorMain> query(HashMap<String, Object> paraMap);

	/**
	 * Takes the same free-form map as query but answers with instance detail rows rather than
	 * monitor main records.
	 */
	@POST
	@Path("/queryList")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<InstanceMonitorDetailPojo> queryList(HashMap<String, Object> paraMap);

	/**
	 * Takes no argument, so any request body is ignored and the result depends only on server-side
	 * state.
	 */
	@POST
	@Path("/queryItemDetilDate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<TaskItemPojo> queryItemDetilDate();

	@POST
	@Path("/queryCustomMonitorParam")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<CustomerParamPojo> queryCustomMonitorParam();
}
