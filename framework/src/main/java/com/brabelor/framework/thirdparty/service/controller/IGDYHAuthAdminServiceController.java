/*
 * Exposes the four IGDYHAuthAdminService operations as REST POST endpoints, each under a path
 * named after its method. Each endpoint takes form-encoded UTF-8 parameters, bound by their
 * @FormParam names, and declares JSON output. @RestfulClient ties the interface to its service id,
 * implementation class, product line and service map id, and IBaseController is typed on the same
 * service interface.
 */
package com.brabelor.framework.thirdparty.service.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.thirdparty.service.IGDYHAuthAdminService;

/** The SMS verification of the third-party login, over REST. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.right.thirdparty.GDYHAuthAdminService", interfaceClass = IGDYHAuthAdminService.class, productLine = ProductLine.FAST, serviceMapId = "IGDYHAuthAdminService")
public interface IGDYHAuthAdminServiceController extends IBaseController<IGDYHAuthAdminService> {

	/**
	 * The form fields must be named exactly userCode and smsCode; a field that is absent binds as
	 * null.
	 */
	@POST
	@Path("/checkSmsVerCodeByUpdPass")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	String checkSmsVerCodeByUpdPass(@FormParam("userCode") String userCode, @FormParam("smsCode") String smsCode) throws Exception;

	/**
	 * The return type is void, so the response carries no body even though a JSON type is
	 * declared.
	 */
	@POST
	@Path("/sendLoginFailSms")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void sendLoginFailSms(@FormParam("phoneNum") String phoneNum, @FormParam("errNum") String errNum);

	/**
	 * This takes the same three form fields as sendUpdpassSms, and each form name must match its
	 * parameter for the value to bind.
	 */
	@POST
	@Path("/sendRegisteSms")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void sendRegisteSms(@FormParam("phoneNum") String phoneNum, @FormParam("iniPwd") String iniPwd, @FormParam("userCode") String userCode);

	@POST
	@Path("/sendUpdpassSms")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded;charset=UTF-8")
	void sendUpdpassSms(@FormParam("phoneNum") String phoneNum, @FormParam("iniPwd") String iniPwd, @FormParam("userCode") String userCode);
}

