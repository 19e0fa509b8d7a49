package com.brabelor.fast.task.client.automatic.msgpush.consumer;

import com.brabelor.framework.api.task.msgpush.IAutomaticListener;

import java.util.concurrent.ConcurrentHashMap;

public class ConsumerFactory {
	/**
	 * Keyed by topic string. Later callers for the same topic only add their listener to the
	 * existing consumer.
	 */
	public static final ConcurrentHashMap<String,BaseConsumer> consumerMap =new ConcurrentHashMap<String,BaseConsumer>();
	
	public static BaseConsumer createConsumer(String topic,IAutomaticListener listener) {
		BaseConsumer consumer = consumerMap.get(topic);
		if (consumer == null) {
			// putIfAbsent keeps whichever consumer was stored first, and the re-read returns that
			// stored one; a losing consumer is closed and its listener added to the stored one.
			BaseConsumer created = new AutomaticConsumer(topic,listener);
			BaseConsumer existing = consumerMap.putIfAbsent(topic, created);
			consumer = consumerMap.get(topic);
			if (existing != null) {
				created.close();
				existing.addListener(listener);
			}
		} else {
			consumer.addListener(listener);
		}
		return consumer;
	}
}
