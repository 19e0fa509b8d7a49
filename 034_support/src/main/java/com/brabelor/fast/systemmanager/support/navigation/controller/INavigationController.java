/*
 * Declares the REST client side of the navigation service. RestfulClient binds it to
 * INavigationService under service id osgi-fast and the workflowSet menu, and the base controller
 * supplies the generic operations typed to Navigation.
 */
package com.brabelor.fast.systemmanager.support.navigation.controller;

import com.brabelor.fast.systemmanager.support.navigation.pojo.Navigation;
import com.brabelor.fast.systemmanager.support.navigation.service.INavigationService;
import com.brabelor.fast.systemmanager.support.navigation.vo.InsertNavigationVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.navigation.service.impl.NavigationService", interfaceClass=INavigationService.class, productLine=ProductLine.FAST, serviceMapId="INavigationService", menuId="workflowSet")
public abstract interface INavigationController extends IBaseServiceBusController<Navigation, INavigationService>
{
  /**
   * Takes one JSON body as an InsertNavigationVo; INavigationService.insert links to this path and
   * receives the VO's navigation and postCodes properties as two separate arguments.
   */
  @POST
  @Path("/insert")
  @Produces({"application/json;charset=UTF-8"})
  @Consumes({"application/json;charset=UTF-8"})
  public abstract void insert(InsertNavigationVo insertNavigationVo);
}
