/*
 * Unpacks request value objects into a topic and listener, plus thread bounds for the threaded
 * variant, and forwards them to the IFrameworkSubscriber service from getService(), letting
 * MessageQueueException propagate. The request type, ConsumeMsgVo or ConsumeMsgThreadVo, selects
 * between the two consumeMsg overloads.
 */
package com.brabelor.fast.mq.support.consumer.controller.impl;

import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.msgcenter.controller.IFrameworkSubscriberController;
import com.brabelor.framework.api.msgcenter.vo.ConsumeMsgThreadVo;
import com.brabelor.framework.api.msgcenter.vo.ConsumeMsgVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;
import com.brabelor.framework.msg.mq.MessageQueueException;

public class FrameworkSubscriberControllerImpl extends AbstractBaseController<IFrameworkSubscriber> implements IFrameworkSubscriberController{

	public void consumeMsg(ConsumeMsgVo req) throws MessageQueueException {
		getService().consumeMsg(req.getTopic(),req.getListener());
	}

	public void consumeQueueMsg(ConsumeMsgVo req) throws MessageQueueException {
		getService().consumeQueueMsg(req.getTopic(),req.getListener());
		
	}

	/**
	 * The minimum and maximum thread counts pass through unchecked, so any range rule belongs to
	 * the service.
	 */
	public void consumeMsg(ConsumeMsgThreadVo req) throws MessageQueueException {
		getService().consumeMsg(req.getTopic(),req.getListener(),req.getMinThread(),req.getMaxThread());
		
	}

	public void shutdown() {
		getService().shutdown();
	}
}
