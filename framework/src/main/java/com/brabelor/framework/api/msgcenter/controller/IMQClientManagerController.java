/*
 * Exposes the closing of all bus clients that a bundle opened as a single POST route, backed by
 * IMQClientManagerService.
 */
package com.brabelor.framework.api.msgcenter.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.msgcenter.IMQClientManagerService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

/** REST face of the bus client manager. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.mq.support.manager.service.impl.MQClientManagerServiceImpl",
		interfaceClass = IMQClientManagerService.class, serviceMapId = "IMQClientManagerService")
public interface IMQClientManagerController extends IBaseController<IMQClientManagerService> {

	/**
	 * The bundle name arrives as the whole JSON request body, not as a form field.
	 */
	@POST
	@Path("/shutdownAll")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void shutdownAll(String bundle);
}
