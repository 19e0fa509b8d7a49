/*
 * Declares no endpoints of its own, so everything it offers comes from IBaseServiceBusController
 * typed on SafeData and ISafeDataService. Unlike its neighbours it sets no @Produces or @Consumes;
 * @RestfulClient binds it to the SafeDataService implementation under serviceId osgi-fast.
 */
package com.brabelor.fast.systemmanager.support.safedata.controller;

import com.brabelor.fast.systemmanager.support.safedata.service.ISafeDataService;
import com.brabelor.framework.api.common.co.SafeData;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.safedata.service.impl.SafeDataService", interfaceClass=ISafeDataService.class, productLine=ProductLine.FAST, serviceMapId="ISafeDataService", menuId="")
public interface ISafeDataController extends IBaseServiceBusController<SafeData, ISafeDataService> {
}
