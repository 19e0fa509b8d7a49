/*
 * Declares a REST controller for RelevancyFun records that adds no methods of its own, so every
 * operation comes from IBaseServiceBusController; the RestfulClient annotation ties it to the
 * osgi-fast service, the IRelevancyFunService interface, its named implementation class and the
 * RelevancyFun menu id.
 */
package com.brabelor.fast.systemmanager.support.sysfun.controller;

import com.brabelor.fast.systemmanager.support.sysfun.pojo.RelevancyFun;
import com.brabelor.fast.systemmanager.support.sysfun.service.IRelevancyFunService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.sysfun.service.impl.RelevancyFunService", interfaceClass = IRelevancyFunService.class, productLine = ProductLine.FAST, serviceMapId = "IRelevancyFunService", menuId="RelevancyFun")
public interface IRelevancyFunController extends IBaseServiceBusController<RelevancyFun, IRelevancyFunService> {

}
