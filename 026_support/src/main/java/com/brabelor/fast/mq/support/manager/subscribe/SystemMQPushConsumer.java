package com.brabelor.fast.mq.support.manager.subscribe;

import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;

/**
 * Push consumer of a system-message topic; it carries the subscriber id, null until set.
 */
public class SystemMQPushConsumer extends DefaultMQPushConsumer {

	private String subscriberId;

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
}
