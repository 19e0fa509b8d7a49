/*
 * Declares the REST face of the third-party MQ consumer: two POST endpoints that take a
 * ThirdpartyConsumerReqInfo in UTF-8 JSON. @RestfulClient binds them to ThirdpartyConsumerImpl
 * through the IThirdpartyConsumer service map id.
 */
package com.brabelor.fast.mq.support.api.controller;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IThirdpartyConsumer;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("")
@RestfulClient(productLine = ProductLine.FAST, menuId = "FASTMQSUPPORT", impl = "com.brabelor.fast.mq.support.thirdparty.consumer.ThirdpartyConsumerImpl", interfaceClass = IThirdpartyConsumer.class, serviceId = "osgi-fast", serviceMapId = "IThirdpartyConsumer")
public interface IThirdpartyConsumerController extends IBaseController<IThirdpartyConsumer> {

	/**
	 * Unlike IConsumerController, these endpoints return nothing, so callers get no consumer
	 * object back to shut down.
	 */
	@POST
	@Path("/consumeBroadCastMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	void consumeBroadCastMsg(ThirdpartyConsumerReqInfo req) throws MQClientException;

	@POST
	@Path("/consumeQueueMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	void consumeQueueMsg(ThirdpartyConsumerReqInfo req) throws MQClientException;
}
