package com.brabelor.kafka.core;

import org.apache.kafka.clients.consumer.ConsumerRecords;

/** Handles each batch a Kafka consumer polls, and says how the consumer polls. */
public interface IKafkaConsumerHandler {

	void handler(ConsumerRecords<String, String> data);

	/** Milliseconds to wait after an empty poll. */
	int timeOutWhenNoMessage();

	/** Milliseconds one poll may block. */
	int poolPeiod();

	/** Number of consumer threads. */
	int threadCount();
}
