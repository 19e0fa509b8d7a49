/*
 * Exposes the version management service over REST with no endpoints of its own; every call comes
 * from the base controller.
 */
package com.brabelor.fast.systemmanager.support.version.controller;

import com.brabelor.fast.systemmanager.support.version.pojo.VersionInfo;
import com.brabelor.fast.systemmanager.support.version.service.IVersionManageService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

/**
 * Unlike most controllers here, this interface sets no Produces or Consumes media type.
 */
@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.version.service.impl.VersionManageService", interfaceClass=IVersionManageService.class, productLine=ProductLine.FAST, serviceMapId="IVersionManageService", menuId="")
public interface IVersionManageController extends IBaseServiceBusController<VersionInfo, IVersionManageService> {
}
