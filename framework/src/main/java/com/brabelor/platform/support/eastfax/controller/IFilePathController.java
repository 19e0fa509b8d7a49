/*
 * Exposes the two path lookups of IFilePathService as JAX-RS POST resources that answer JSON, each
 * taking its single String as the request body. The service's setMenuId gets no resource here.
 */
package com.brabelor.platform.support.eastfax.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.eastfax.service.IFilePathService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the file path service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.eastfax.service.impl.FilePathService", interfaceClass = IFilePathService.class, productLine = ProductLine.FAST)
public interface IFilePathController extends IBaseController<IFilePathService> {

	/**
	 * The whole JSON request body is bound to oppositePath.
	 */
	@POST
	@Path("/getAbsolutelyPath")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getAbsolutelyPath(String oppositePath);

	/**
	 * Same shape as getAbsolutelyPath, with the body bound to type.
	 */
	@POST
	@Path("/getPathByType")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String getPathByType(String type);
}
