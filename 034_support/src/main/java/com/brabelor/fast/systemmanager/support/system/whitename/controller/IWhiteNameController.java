/*
 * Declares a REST controller for WhiteName records that adds no methods of its own, so every
 * operation comes from IBaseServiceBusController; the RestfulClient annotation ties it to the
 * osgi-fast service, the IWhiteNameService interface, its named implementation class and the
 * whiteName menu id.
 */
package com.brabelor.fast.systemmanager.support.system.whitename.controller;

import com.brabelor.fast.systemmanager.support.system.whitename.pojo.WhiteName;
import com.brabelor.fast.systemmanager.support.system.whitename.service.IWhiteNameService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.system.whitename.service.impl.WhiteNameService", interfaceClass = IWhiteNameService.class, productLine = ProductLine.FAST, serviceMapId = "IWhiteNameService", menuId="whiteName")
public interface IWhiteNameController extends IBaseServiceBusController<WhiteName, IWhiteNameService>  {

}
