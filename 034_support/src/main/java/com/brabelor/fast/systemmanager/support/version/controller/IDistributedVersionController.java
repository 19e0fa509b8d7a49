/*
 * Declares a REST client interface that exposes the distributed version list as a POST endpoint
 * returning UTF-8 JSON. The class annotations bind it to IDistributedVersionService and its named
 * implementation class.
 */
package com.brabelor.fast.systemmanager.support.version.controller;

import com.brabelor.fast.systemmanager.support.version.pojo.DistributedVersoin;
import com.brabelor.fast.systemmanager.support.version.service.IDistributedVersionService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.version.service.impl.DistributedVersionService", interfaceClass = IDistributedVersionService.class, productLine = ProductLine.FAST, serviceMapId = "IDistributedVersionService", menuId = "DistributedVersion")
public interface IDistributedVersionController
		extends IBaseController<IDistributedVersionService> {

	/**
	 * Declares the broad checked Exception of the service method, so callers of this endpoint must
	 * handle any failure the version lookup raises.
	 */
	@POST
	@Path("/getDistributedVersion")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<DistributedVersoin> getDistributedVersion() throws Exception;

}
