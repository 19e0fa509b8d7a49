/*
 * Declares the REST client binding for the log-configuration service. The annotation names the
 * service id, the implementing class LogConfigService, its interface, product line, service map id
 * and menu. All operations on SafeSystem records come from IBaseServiceBusController.
 */
package com.brabelor.fast.systemmanager.logconfig.controller;

import com.brabelor.fast.systemmanager.logconfig.service.ILogConfigService;
import com.brabelor.framework.api.common.co.SafeSystem;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId = "osgi-fast",
        impl = "com.brabelor.fast.systemmanager.logconfig.service.impl.LogConfigService",
        interfaceClass = ILogConfigService.class,
        productLine = ProductLine.FAST,
        serviceMapId = "ILogConfigService",
        menuId="logConfig")
public interface ILogConfigController extends IBaseServiceBusController<SafeSystem,ILogConfigService> {
	
}
