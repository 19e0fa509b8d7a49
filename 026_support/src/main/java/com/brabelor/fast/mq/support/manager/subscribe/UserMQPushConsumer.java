/*
 * Extends DefaultMQPushConsumer with two string fields, a subscribing user code and a subscriber
 * id, which callers set and read. The base constructor runs unchanged.
 */
package com.brabelor.fast.mq.support.manager.subscribe;

import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;

public class UserMQPushConsumer extends DefaultMQPushConsumer {
	
	private String subscribeUserCode;
	private String subscriberId;

	public UserMQPushConsumer() {
		super();
	}
	
	public String getSubscribeUserCode() {
		return subscribeUserCode;
	}

	public void setSubscribeUserCode(String subscribeUserCode) {
		this.subscribeUserCode = subscribeUserCode;
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
}
