package com.brabelor.framework.msg;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;

/**
 * Subscribes to one topic of the message bus (every node receives every message); where the
 * platform uses the bus, not before the bus is online (its broker started, or found elsewhere).
 */
public class TopicSubscriber {

	private final String topic;
	private IFrameworkSubscriber subscriber;

	public TopicSubscriber(String topic) {
		this.topic = topic;
	}

	public void setListener(TopicListener listener) throws MessageQueueException {
		try {
			while (AppContext.getInstance().getUseFastMq() && !AppContext.getInstance().getFastMqOnlineFlag()) {
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			throw new MessageQueueException(e);
		}
		subscriber = YssServiceFactory.getInstance().createService(IFrameworkSubscriber.class);
		subscriber.consumeMsg(topic, listener);
	}

	public void shutdown() {
		if (subscriber != null) {
			subscriber.shutdown();
		}
	}
}
