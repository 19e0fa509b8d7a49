/*
 * Exposes the web service management service over REST, typed to the framework's WebService
 * entity, with no endpoints beyond the base controller.
 */
package com.brabelor.fast.systemmanager.support.webservicemgr.controller;

import com.brabelor.fast.systemmanager.support.webservicemgr.service.IWebserviceMgrService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;
import com.brabelor.framework.api.webservice.pojo.WebService;

import javax.ws.rs.Path;

/**
 * Sets no media type annotations, unlike most controllers in this module.
 */
@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.webservicemgr.service.impl.WebserviceMgrService", interfaceClass=IWebserviceMgrService.class, productLine=ProductLine.FAST, serviceMapId="IWebserviceMgrService", menuId="")
public interface IWebserviceMgrController extends IBaseServiceBusController<WebService, IWebserviceMgrService> {
}
