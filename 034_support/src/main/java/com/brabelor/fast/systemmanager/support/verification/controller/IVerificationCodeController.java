/*
 * Declares POST endpoints for verification codes. An image code is fetched and dropped by cpu id
 * and action, an SMS code is sent to a user and checked against a phone number, and the interval
 * setting can be read.
 */
package com.brabelor.fast.systemmanager.support.verification.controller;

import com.brabelor.fast.systemmanager.support.verification.pojo.VerificationCode;
import com.brabelor.fast.systemmanager.support.verification.service.IVerificationCodeService;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseServiceBusController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

@Path("")
@Produces("application/json;charset=UTF-8")
@Consumes("application/json;charset=UTF-8")
@RestfulClient(serviceId="osgi-fast", impl="com.brabelor.fast.systemmanager.verification.service.impl.VerificationCodeService", interfaceClass=IVerificationCodeService.class, productLine=ProductLine.FAST, serviceMapId="IVerificationCodeService", menuId="")
public interface IVerificationCodeController extends IBaseServiceBusController<VerificationCode, IVerificationCodeService> {

	@POST
	@Path("/getImgVerCode")
	String getImgVerCode(String cpuId, String action) throws YssException;

	/**
	 * Both sendSmsVerCode methods share one path; this one also takes the image code, and the
	 * other omits it.
	 */
	@POST
	@Path("/sendSmsVerCode")
	String sendSmsVerCode(String cpuId, String userCode, String imgCode, String action) throws Exception;

	@POST
	@Path("/sendSmsVerCode")
	String sendSmsVerCode(String cpuId, String userCode, String action) throws Exception;

	/**
	 * Takes the phone number, not the cpu id or user code that the send calls use.
	 */
	@POST
	@Path("/checkSmsVerCode")
	String checkSmsVerCode(String moTel, String smsCode, String action);

	@POST
	@Path("/getIntervaTimeConfig")
	String getIntervaTimeConfig();

	@POST
	@Path("/removeImgVerCode")
	void removeImgVerCode(String cpuId, String action);
}
