/*
 * Offers two login helper endpoints, and both answer a string. isUserOnLine takes a user code with
 * a dynamic id, and kickUserOffConfirm takes only a user code. The base is IBaseController typed
 * on the service alone.
 */
package com.brabelor.platform.support.system.user.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.system.user.service.ILoginAssistService;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the login assist service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.login.LoginAssistService", interfaceClass = ILoginAssistService.class, productLine = ProductLine.FAST)
public interface ILoginAssistController extends IBaseController<ILoginAssistService> {

	/**
	 * Reads userCode and dynamicId from a form-encoded body.
	 */
	@POST
	@Path("/isUserOnLine")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String isUserOnLine(@FormParam("userCode") String userCode, @FormParam("dynamicId") String dynamicId);

	/**
	 * The user code is the whole JSON body.
	 */
	@POST
	@Path("/kickUserOffConfirm")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String kickUserOffConfirm(String userCode);
}
