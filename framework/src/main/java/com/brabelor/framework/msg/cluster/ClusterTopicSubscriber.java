package com.brabelor.framework.msg.cluster;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.msg.TopicSubscriber;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;

/** Receives a topic's cluster changes and hands each to every listener added; one subscriber a topic. */
public class ClusterTopicSubscriber {

	private static final Map<String, ClusterTopicSubscriber> SUBSCRIBERS = new ConcurrentHashMap<String, ClusterTopicSubscriber>();

	private final Map<String, MsgListener> listeners = new ConcurrentHashMap<String, MsgListener>();

	private ClusterTopicSubscriber(String topic) throws MessageQueueException {
		new TopicSubscriber(topic).setListener(new Dispatcher());
	}

	/** A named class: the bus names the subscriber's group after its listener's class. */
	private class Dispatcher implements TopicListener {
		public void doMessage(String msg) {
			for (MsgListener l : listeners.values()) {
				l.doMessage(msg);
			}
		}
	}

	public static synchronized ClusterTopicSubscriber getInstance(String topic) throws MessageQueueException {
		ClusterTopicSubscriber s = SUBSCRIBERS.get(topic);
		if (s == null) {
			s = new ClusterTopicSubscriber(topic);
			SUBSCRIBERS.put(topic, s);
		}
		return s;
	}

	public void addListener(String key, MsgListener listener) {
		listeners.put(key, listener);
	}
}
