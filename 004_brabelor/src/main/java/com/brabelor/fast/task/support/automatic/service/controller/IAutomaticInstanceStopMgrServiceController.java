/*
 * Publishes two POST routes for process-instance stop settings held as ProcessInstStopVo: one
 * lists the configured processes and one saves a batch of them. Both routes use UTF-8 JSON, and
 * the base interface is typed on ProcessInstStopVo and IAutomaticInstanceStopMgrService.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.ProcessInstStopVo;
import com.brabelor.fast.task.support.automatic.service.IAutomaticInstanceStopMgrService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IAutomaticInstanceStopMgrService, served by AutomaticInstanceStopMgrServiceControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.instance.service.impl.AutomaticInstanceStopMgrService", interfaceClass = IAutomaticInstanceStopMgrService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IAutomaticInstanceStopMgrService")
public interface IAutomaticInstanceStopMgrServiceController extends IBaseServiceBusController<ProcessInstStopVo, IAutomaticInstanceStopMgrService> {

	/**
	 * This read declares no entity parameter, so any body that is sent is not bound to anything.
	 */
	@POST
	@Path("/listConfigedProcess")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<ProcessInstStopVo> listConfigedProcess();

	/**
	 * Every stop config arrives in one JSON array body, since a JAX-RS method has at most one
	 * entity parameter. The result is a String.
	 */
	@POST
	@Path("/saveProcessInstStopVos")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String saveProcessInstStopVos(List<ProcessInstStopVo> stopConfigs);
}
