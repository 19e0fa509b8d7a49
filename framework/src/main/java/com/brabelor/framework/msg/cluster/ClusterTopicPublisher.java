/*
 * Keeps one publisher per topic in a static map and sends each SyncInfoMessage on it as JSON text.
 */
package com.brabelor.framework.msg.cluster;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.TopicPublisher;
import com.brabelor.framework.msg.mq.MessageQueueException;

/** Sends cluster changes on a topic, as JSON; one publisher a topic. */
public class ClusterTopicPublisher {

	private static final Map<String, ClusterTopicPublisher> PUBLISHERS = new ConcurrentHashMap<String, ClusterTopicPublisher>();

	private final TopicPublisher publisher;

	private ClusterTopicPublisher(String topic) {
		try {
			this.publisher = new TopicPublisher(topic);
		} catch (com.brabelor.framework.msg.mq.MessageQueueException e) {
			// The constructor serves as the mapping function, which cannot throw a checked
			// exception, so the failure is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static ClusterTopicPublisher getInstance(String topic) {
		// computeIfAbsent on a ConcurrentHashMap creates at most one instance per topic, even
		// under concurrent calls.
		return PUBLISHERS.computeIfAbsent(topic, ClusterTopicPublisher::new);
	}

	public void send(SyncInfoMessage message) throws MessageQueueException {
		publisher.send(JsonUtil.toString(message));
	}
}
