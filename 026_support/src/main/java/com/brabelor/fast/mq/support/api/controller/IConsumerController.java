/*
 * Declares the REST face of the bus consumer: two POST endpoints start consumption from a
 * ConsumerReqInfo, and a third shuts a consumer down. All of them exchange UTF-8 JSON under the
 * root path. @RestfulClient binds the interface to the ConsumerImpl class, the IConsumer interface
 * and the osgi-fast service id.
 */
package com.brabelor.fast.mq.support.api.controller;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("")
@RestfulClient(productLine = ProductLine.FAST, menuId = "FASTMQSUPPORT", impl = "com.brabelor.fast.mq.support.consumer.ConsumerImpl", interfaceClass = IConsumer.class, serviceId = "osgi-fast", serviceMapId = "IConsumer")
public interface IConsumerController extends IBaseController<IConsumer> {

	/**
	 * Both consume endpoints take the same ConsumerReqInfo body and answer with the consumer
	 * object itself, serialized as JSON. An MQClientException raised by the implementation passes
	 * through to the caller.
	 */
	@POST
	@Path("/consumeBroadCastMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	DefaultMQPushConsumer consumeBroadCastMsg(ConsumerReqInfo req) throws MQClientException;

	@POST
	@Path("/consumeQueueMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	DefaultMQPushConsumer consumeQueueMsg(ConsumerReqInfo req) throws MQClientException;

	/**
	 * The consumer to stop comes back as the JSON request body, and nothing is returned.
	 */
	@POST
	@Path("/shutdown")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	void shutdown(DefaultMQPushConsumer pushConsumer);
}
