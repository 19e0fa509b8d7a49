/*
 * JAX-RS client interface that exposes the online-user service over REST. @RestfulClient binds it
 * to IOnLineUserService, the named impl class and the OnlineUser menu, and
 * IBaseServiceBusController supplies the generic OnLineUser operations. Its one extra endpoint,
 * POST /isOnline, declares UTF-8 JSON and returns a String.
 */
package com.brabelor.fast.systemmanager.support.resource.onlineuser.controller;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.fast.systemmanager.support.resource.onlineuser.service.IOnLineUserService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@RestfulClient(serviceId = "osgi-fast", menuId = "OnlineUser", interfaceClass = IOnLineUserService.class, productLine = ProductLine.FAST, impl = "com.brabelor.fast.systemmanager.resource.onlineuser.service.impl.OnLineUserService", serviceMapId = "IOnLineUserService")
@Path("")
public interface IOnLineUserController extends IBaseServiceBusController<OnLineUser,IOnLineUserService>
{

	/**
     * 判断在线用户是否连接在预警连接上
     */
    @Path("/isOnline")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	@POST
	public String isOnline();
}
