package com.brabelor.framework.msg;

import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** Publishes text messages on one topic of the message bus. */
public class TopicPublisher {

	private final String topic;

	public TopicPublisher(String topic) throws MessageQueueException {
		this.topic = topic;
	}

	public void send(String msg) throws MessageQueueException {
		YssServiceFactory.getInstance().createService(IFrameworkPublisher.class).send(msg, topic);
	}

	/** The bus publisher is shared: nothing is held open here. */
	public void close() {
	}
}
