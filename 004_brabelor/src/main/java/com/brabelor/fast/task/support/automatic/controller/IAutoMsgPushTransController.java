/*
 * Declares a subscription query by function code and two push routes that take the same VO as a
 * JSON body, all POSTs answering JSON. Unlike the other controllers here, @RestfulClient places it
 * under the osgi-fast service on the FAST product line.
 */
package com.brabelor.fast.task.support.automatic.controller;

import com.brabelor.fast.task.support.automatic.service.IAutoMsgPushTransService;
import com.brabelor.fast.task.support.automatic.vo.AutoMsgPushTransVo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.api.task.msgpush.model.QueryParam;

import java.util.Set;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * 前台消息推送接口(Controller): the subscriptions of a function, and messages and process logs pushed to
 * the client screens that subscribed.
 */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.task.client.automatic.msgpush.service.AutoMsgPushTransService", interfaceClass = IAutoMsgPushTransService.class, productLine = ProductLine.FAST, serviceMapId = "IAutoMsgPushTransService")
public interface IAutoMsgPushTransController extends IBaseController<IAutoMsgPushTransService> {

	/**
	 * funCode is the whole request body; because the result is a Set, each QueryParam appears once
	 * under its own equality.
	 */
	@POST
	@Path("/getQueryPramByFuncode")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	Set<QueryParam> getQueryPramByFuncode(String funCode);

	@POST
	@Path("/sendMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void sendMessage(AutoMsgPushTransVo autoMsgPushTransVo);

	/**
	 * This route takes the same VO as sendMessage; only the route marks the push as a log rather
	 * than a message.
	 */
	@POST
	@Path("/sendFronLog")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void sendFronLog(AutoMsgPushTransVo autoMsgPushTransVo);
}
