/*
 * Exposes POST login operations returning UTF-8 JSON strings, bound via @RestfulClient to the
 * named implementation class and ILoginDataService. Three overloads named validate are told apart
 * over HTTP only by their paths /validate, /validate2 and /validate3, each taking a different VO
 * type. Every operation returns a String.
 */
package com.brabelor.platform.support.dataservice.controller;

import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.platform.support.dataservice.service.ILoginDataService;
import com.brabelor.platform.support.dataservice.vo.LoginOffVo;
import com.brabelor.platform.support.dataservice.vo.ValidateNoPsdLockVo;
import com.brabelor.platform.support.dataservice.vo.ValidateNoPsdVo;
import com.brabelor.platform.support.dataservice.vo.ValidateVo;
import javax.servlet.http.HttpServletRequest;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import com.brabelor.framework.api.distributed.ProductLine;

/** REST face of the login data service (implemented by the system manager bundle). */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.login.LoginDataService", interfaceClass = ILoginDataService.class, productLine = ProductLine.FAST)
public interface ILoginDataController extends IBaseController<ILoginDataService> {

	/**
	 * The ValidateVo is the JSON request body. Like its two overloads, this method declares the
	 * broad Exception.
	 */
	@POST
	@Path("/validate")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validate(ValidateVo vo) throws Exception;

	/**
	 * Unlike the other login calls, this one takes an HttpServletRequest instead of a value
	 * object. It declares no checked exception.
	 */
	@POST
	@Path("/loginOn")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String loginOn(HttpServletRequest request);

	/**
	 * The LoginOffVo is read as the JSON body, and a String is returned.
	 */
	@POST
	@Path("/loginOff")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String loginOff(LoginOffVo vo);

	/**
	 * Served at /validate2. A client must send a ValidateNoPsdVo-shaped body to this path rather
	 * than to /validate.
	 */
	@POST
	@Path("/validate2")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validate(ValidateNoPsdVo vo) throws Exception;

	/**
	 * Served at /validate3 and takes a ValidateNoPsdLockVo body. It is the third overload of
	 * validate.
	 */
	@POST
	@Path("/validate3")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	String validate(ValidateNoPsdLockVo vo) throws Exception;
}
