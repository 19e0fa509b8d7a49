/*
 * Exposes publishing as a controller: each method forwards its arguments to the
 * IFrameworkPublisher returned by getService() and adds no logic of its own. The two value-object
 * overloads unpack only msg and topic, so both end in the same two-argument send.
 * sendToSpecificFastMq also passes the remote address through unchanged.
 */
package com.brabelor.fast.mq.support.producer.controller.impl;

import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.msgcenter.controller.IFrameworkPublisherController;
import com.brabelor.framework.api.msgcenter.vo.SendMessageVo;
import com.brabelor.framework.api.msgcenter.vo.SendUserMessageVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;

public class FrameworkPublisherControllerImpl extends AbstractBaseController<IFrameworkPublisher> implements IFrameworkPublisherController{

	@Override
	public void send(String msg, String topic) throws MessageQueueException {
		 this.getService().send(msg, topic);
	}

	@Override
	public void send(SendMessageVo vo) throws Exception {
		this.getService().send(vo.getMsg(), vo.getTopic());
	}

	@Override
	public void sendToSpecificFastMq(String msg, String topic,
			String remoteAddr) throws Exception {
		this.getService().sendToSpecificFastMq(msg, topic, remoteAddr);
	}

	@Override
	public void send(SendUserMessageVo vo)
			throws MessageQueueException {
		// Follows the same path as the SendMessageVo overload, but this overload is declared to
		// throw only MessageQueueException.
		this.getService().send(vo.getMsg(), vo.getTopic());
	}

}
