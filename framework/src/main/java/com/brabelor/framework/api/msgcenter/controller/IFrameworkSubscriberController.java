/*
 * Offers each IFrameworkSubscriber call with its arguments packed into a value object.
 * ConsumeMsgVo carries the topic and the listener, ConsumeMsgThreadVo adds the thread bounds, and
 * shutdown takes no arguments.
 */
package com.brabelor.framework.api.msgcenter.controller;

import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.msgcenter.vo.ConsumeMsgThreadVo;
import com.brabelor.framework.api.msgcenter.vo.ConsumeMsgVo;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** In-process face of a bus subscription (its listener is an object, so it is not published over HTTP). */
@RestfulClient(serviceId = "osgi-fast", impl = "com.brabelor.fast.mq.support.consumer.FrameworkSubscriberImpl",
		interfaceClass = IFrameworkSubscriber.class, serviceMapId = "IFrameworkSubscriber")
public interface IFrameworkSubscriberController extends IBaseController<IFrameworkSubscriber> {

	void consumeMsg(ConsumeMsgVo vo) throws MessageQueueException;

	void consumeQueueMsg(ConsumeMsgVo vo) throws MessageQueueException;

	/**
	 * Java picks among overloads at compile time, so a ConsumeMsgThreadVo whose static type is
	 * ConsumeMsgVo goes to the first consumeMsg, and its thread bounds are not used.
	 */
	void consumeMsg(ConsumeMsgThreadVo vo) throws MessageQueueException;

	void shutdown();
}
