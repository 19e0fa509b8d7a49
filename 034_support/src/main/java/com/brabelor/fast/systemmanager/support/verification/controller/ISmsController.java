/*
 * Declares a REST client interface that exposes SMS sending as a POST endpoint taking a SendSmsVo
 * as UTF-8 JSON and returning a boolean. Its signature differs from ISmsService.sendSms, which
 * takes mobile, content and a platform map as separate arguments.
 */
package com.brabelor.fast.systemmanager.support.verification.controller;

import com.brabelor.fast.systemmanager.support.verification.service.ISmsService;
import com.brabelor.fast.systemmanager.support.verification.vo.SendSmsVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * An empty class-level path means the endpoint resolves at /sendSms directly under the service
 * root.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.systemmanager.verification.service.impl.SmsService", interfaceClass = ISmsService.class, productLine = ProductLine.FAST, serviceMapId = "ISmsService", menuId = "SmsService")
public interface ISmsController extends IBaseController<ISmsService> {

	/**
	 * 集成短信平台发送短信
	 * 
	 * @param smsVo
	 */
	@POST
	@Path("/sendSms")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	boolean sendSms(SendSmsVo smsVo);
}
