/*
 * Declares two POST routes for AutoXbCheck records: one saves a record sent as JSON, and one looks
 * a record up from two form fields. The class-level @Path is empty, so each method path is the
 * whole route under wherever the interface is mounted.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.AutoXbCheck;
import com.brabelor.fast.task.support.automatic.service.IAutoXbCheckService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutoXbCheckService, served by AutoXbCheckServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.taskimp.xbcheck.service.impl.AutoXbCheckService", interfaceClass = IAutoXbCheckService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutoXbCheckService")
public interface IAutoXbCheckServiceController extends IBaseServiceBusController<AutoXbCheck, IAutoXbCheckService> {

	/**
	 * The unannotated parameter is the JAX-RS entity, so the whole JSON request body binds to it.
	 * The String result is written back as JSON.
	 */
	@POST
	@Path("/save")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String save(AutoXbCheck ojbAutoXbCheck);

	/**
	 * Both ids arrive as urlencoded form fields named processInstId and taskInstId, so callers
	 * must post a form, not JSON. An absent field binds as null.
	 */
	@POST
	@Path("/queryAutoXbCheckByProcInstIdAndTaskInstId")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	AutoXbCheck queryAutoXbCheckByProcInstIdAndTaskInstId(@FormParam("processInstId") String processInstId, @FormParam("taskInstId") String taskInstId);
}
