/*
 * Declares two parameterless GET endpoints that read bus settings from the IFastMqService
 * implementation bound by @RestfulClient. Each returns its value as a JSON string.
 */
package com.brabelor.fast.mq.support.api.controller;

import com.brabelor.fast.mq.support.api.IFastMqService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("")
@RestfulClient(productLine = ProductLine.FAST, menuId = "FASTMQSUPPORT", impl = "com.brabelor.fast.mq.support.impl.FastMqService", interfaceClass = IFastMqService.class, serviceId = "osgi-fast", serviceMapId = "IFastMqService")
public interface IFastMqController extends IBaseController<IFastMqService> {

	@GET
	@Path("/getFastMqNamesrvAddress")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	String getFastMqNamesrvAddress();

	@GET
	@Path("/getUseFastMq")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	String getUseFastMq();
}
