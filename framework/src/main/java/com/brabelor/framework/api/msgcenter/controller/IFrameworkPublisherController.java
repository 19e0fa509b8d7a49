/*
 * Maps the publisher's send operations onto JSON and form-encoded POST routes. The @RestfulClient
 * annotation names IFrameworkPublisher as the service interface and gives the implementing class
 * by name. The three send overloads differ only in parameter type, so each is reached through its
 * own path.
 */
package com.brabelor.framework.api.msgcenter.controller;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.msgcenter.vo.SendMessageVo;
import com.brabelor.framework.api.msgcenter.vo.SendUserMessageVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** REST face of the bus publisher. */
@Path("")
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.mq.support.producer.FrameworkPublisherImpl",
		interfaceClass = IFrameworkPublisher.class, serviceMapId = "IFrameworkPublisher")
public interface IFrameworkPublisherController extends IBaseController<IFrameworkPublisher> {

	/**
	 * Takes the text and the topic as form fields, the same pair that /send takes as a
	 * SendMessageVo JSON body.
	 */
	@POST
	@Path("/sendText")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded")
	void send(@FormParam("msg") String msg, @FormParam("topic") String topic) throws MessageQueueException;

	@POST
	@Path("/send")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void send(SendMessageVo vo) throws Exception;

	/**
	 * The body's msg is read as a UserMessageImpl because SendUserMessageVo declares that class
	 * for deserialisation.
	 */
	@POST
	@Path("/sendUserMessage")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/json;charset=UTF-8")
	void send(SendUserMessageVo vo) throws MessageQueueException;

	/**
	 * Adds a remoteAddr form field next to msg and topic, naming the bus node the text is sent to.
	 */
	@POST
	@Path("/sendToSpecificFastMq")
	@Produces("application/json;charset=UTF-8")
	@Consumes("application/x-www-form-urlencoded")
	void sendToSpecificFastMq(@FormParam("msg") String msg, @FormParam("topic") String topic,
			@FormParam("remoteAddr") String remoteAddr) throws Exception;
}
