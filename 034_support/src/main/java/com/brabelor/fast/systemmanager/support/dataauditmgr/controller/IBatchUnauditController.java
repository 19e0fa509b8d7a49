/*
 * Binds the batch unaudit service to REST through RestfulClient and declares no operations of its
 * own; all of them come from the base service bus interface. Unlike its siblings, it sets no
 * Produces or Consumes media type.
 */
package com.brabelor.fast.systemmanager.support.dataauditmgr.controller;

import com.brabelor.fast.systemmanager.support.dataauditmgr.pojo.BatchUnaudit;
import com.brabelor.fast.systemmanager.support.dataauditmgr.service.IBatchUnauditService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.dataauditmgr.service.impl.BatchUnauditService", interfaceClass=IBatchUnauditService.class, productLine=ProductLine.FAST, serviceMapId="IBatchUnauditService", menuId="")
public interface IBatchUnauditController extends IBaseServiceBusController<BatchUnaudit, IBatchUnauditService> {
}
