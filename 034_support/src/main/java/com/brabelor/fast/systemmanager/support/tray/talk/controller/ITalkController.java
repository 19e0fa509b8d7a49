/*
 * Declares a REST client interface that exposes the talk service's online-user lookup as an HTTP
 * POST endpoint. The class-level annotation ties it to ITalkService and names the implementation
 * class that serves the call.
 */
package com.brabelor.fast.systemmanager.support.tray.talk.controller;

import com.brabelor.fast.systemmanager.support.resource.onlineuser.pojo.OnLineUser;
import com.brabelor.fast.systemmanager.support.tray.talk.service.ITalkService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.tray.talk.service.impl.TalkService", interfaceClass = ITalkService.class, productLine = ProductLine.FAST, serviceMapId = "ITalkService", menuId = "")
public interface ITalkController extends IBaseController<ITalkService> {
	/**
	 * Nothing is read from the request body, yet a JSON consumer type is still declared; the reply
	 * is the online-user list as UTF-8 JSON.
	 */
	@POST
	@Path("/getAllOnLineUser")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	List<OnLineUser> getAllOnLineUser();
}
