package com.brabelor.framework.api.msgcenter;

import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;

/** One subscription on the message bus (implemented by the bus bundle; an instance a subscription). */
public interface IFrameworkSubscriber {

	/** Broadcast: every node receives every message. */
	void consumeMsg(String topic, TopicListener listener) throws MessageQueueException;

	void consumeMsg(String topic, TopicListener listener, int minThread, int maxThread) throws MessageQueueException;

	/** Queue: each message goes to one subscriber. */
	void consumeQueueMsg(String topic, TopicListener listener) throws MessageQueueException;

	void shutdown();
}
