/*
 * Declares no methods of its own: every data-right operation comes from
 * IBaseDataRightProviderController typed to INavigationDataRightService. RestfulClient supplies
 * the service id, the implementing class and the service map id used to reach it.
 */
package com.brabelor.fast.systemmanager.support.navigation.controller;

import com.brabelor.fast.systemmanager.support.navigation.service.INavigationDataRightService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseDataRightProviderController;

import javax.ws.rs.Path;

@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.right.service.NavigationDataRightService", interfaceClass=INavigationDataRightService.class, productLine=ProductLine.FAST, serviceMapId="NavigationDataRightService")
public abstract interface INavigationDataRightController extends IBaseDataRightProviderController<INavigationDataRightService>
{
}
