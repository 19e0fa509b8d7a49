/*
 * Declares two JAX-RS POST routes that look up port source keys by a dbLink value. Both routes
 * take the dbLink as the entire JSON body and reply in UTF-8 JSON. The interface extends
 * IBaseController with IPortSourceKeyService as its type argument.
 */
package com.brabelor.fast.task.support.automatic.service.controller;

import com.brabelor.fast.task.support.automatic.pojo.PortSourceKey;
import com.brabelor.fast.task.support.automatic.service.IPortSourceKeyService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import java.util.List;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/** The REST face of IPortSourceKeyService, served by PortSourceKeyControllerImpl. */
@Path("")
@RestfulClient(serviceId = "osgi-automatic", impl = "com.brabelor.fast.task.automatic.process.service.impl.PortSourceKeyService", interfaceClass = IPortSourceKeyService.class, productLine = ProductLine.AUTOMATIC, serviceMapId = "IPortSourceKeyService")
public interface IPortSourceKeyController extends IBaseController<IPortSourceKeyService> {

	/**
	 * Returns full PortSourceKey records for the dbLink sent as the body.
	 */
	@POST
	@Path("/queryPortSourceKeyByDbLink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<PortSourceKey> queryPortSourceKeyByDbLink(String dbLink);

	/**
	 * Takes the same dbLink body as /queryPortSourceKeyByDbLink but returns plain strings instead
	 * of PortSourceKey records.
	 */
	@POST
	@Path("/queryKeyByDbLink")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<String> queryKeyByDbLink(String dbLink);
}
