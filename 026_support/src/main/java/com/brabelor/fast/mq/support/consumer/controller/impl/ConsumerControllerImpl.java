/*
 * Exposes consumer operations as a controller by forwarding each call unchanged to the IConsumer
 * service from getService(). It returns whatever that service returns and lets MQClientException
 * propagate. shutdown accepts a push consumer of the same type that the consume calls return.
 */
package com.brabelor.fast.mq.support.consumer.controller.impl;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.controller.IConsumerController;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

/**
 * 
 * 客户端消费
 *
 */
public class ConsumerControllerImpl extends AbstractBaseController<IConsumer>
		implements IConsumerController {

	@Override
	public DefaultMQPushConsumer consumeBroadCastMsg(ConsumerReqInfo req)
			throws MQClientException {
		return getService().consumeBroadCastMsg(req);
	}

	@Override
	public DefaultMQPushConsumer consumeQueueMsg(ConsumerReqInfo req)
			throws MQClientException {
		return getService().consumeQueueMsg(req);
	}

	@Override
	public void shutdown(DefaultMQPushConsumer pushConsumer) {
		getService().shutdown(pushConsumer);
	}

}
