/*
 * Declares a REST client interface whose single call, getLicense, is a POST to /getLicense that
 * sends and receives JSON and returns a License4Client. The RestfulClient annotation binds the
 * interface to the named implementation class and to IBaseLicenseService, under the osgi-fast
 * service id in the FAST product line.
 */
package com.brabelor.fast.systemmanager.license.controller;

import com.brabelor.fast.systemmanager.support.license.pojo.UserLic;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.license.License4Client;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.service.IBaseLicenseService;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * An empty class-level path leaves /getLicense as the whole relative path of the method.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.license.service.impl.LicenseService", interfaceClass = IBaseLicenseService.class, productLine = ProductLine.FAST, serviceMapId = "IBaseLicenseService")
public interface IBaseLicenseController
		extends IBaseServiceBusController<UserLic, IBaseLicenseService> {

	@POST
    @Path("/getLicense")
    @Produces("application/json;charset=UTF-8")
    @Consumes("application/json;charset=UTF-8")
    License4Client getLicense() throws Exception;
}
