/*
 * Declares the REST face of the bus producer. Callers can start a producer, send one or several
 * messages described by a ProducerReqInfo, and shut the producer down. Every endpoint is a POST
 * with a UTF-8 JSON body under the root path. @RestfulClient binds the interface to ProducerImpl
 * and the IProducer service map id.
 */
package com.brabelor.fast.mq.support.api.controller;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.SendResult;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("")
@RestfulClient(productLine = ProductLine.FAST, menuId = "FASTMQSUPPORT", impl = "com.brabelor.fast.mq.support.producer.ProducerImpl", interfaceClass = IProducer.class, serviceId = "osgi-fast", serviceMapId = "IProducer")
public interface IProducerController extends IBaseController<IProducer> {

	/**
	 * Answers with RocketMQ's SendResult for the send, and an MQClientException from the
	 * implementation propagates.
	 */
	@POST
	@Path("/produceMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	SendResult produceMsg(ProducerReqInfo req) throws MQClientException;

	/**
	 * Returns the started producer as JSON, so the caller can hand it back to shutdown later.
	 */
	@POST
	@Path("/start")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	DefaultMQProducer start(ProducerReqInfo req) throws MQClientException;

	/**
	 * The producer to stop is posted back as the body, and nothing is returned.
	 */
	@POST
	@Path("/shutdown")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	void shutdown(DefaultMQProducer producer);

	/**
	 * Takes the same ProducerReqInfo as produceMsg and still answers with a single SendResult.
	 */
	@POST
	@Path("/produceMultiMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	SendResult produceMultiMsg(ProducerReqInfo req) throws MQClientException;
}
