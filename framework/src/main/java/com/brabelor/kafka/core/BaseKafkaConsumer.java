package com.brabelor.kafka.core;

import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.monitor.DoctorConfig;

/** A Kafka consumer of one group (the subclass sets groupId, then calls initConfig) on the doctor's Kafka servers. */
public abstract class BaseKafkaConsumer {

	private static final Logger logger = LogManager.getLogger(BaseKafkaConsumer.class);

	protected String groupId;

	protected Properties props = new Properties();

	protected void initConfig() {
		props.put("bootstrap.servers", DoctorConfig.getInstance().getConnectServers());
		props.put("group.id", groupId);
		props.put("key.deserializer", StringDeserializer.class.getName());
		props.put("value.deserializer", StringDeserializer.class.getName());
	}

	/** Starts the handler's number of daemon threads, each with its own consumer of the topics, handing every polled batch to the handler. */
	public void consumer(final String[] topics, final IKafkaConsumerHandler handler) {
		for (int i = 0; i < handler.threadCount(); i++) {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(props);
					consumer.subscribe(Arrays.asList(topics));
					while (!Thread.currentThread().isInterrupted()) {
						try {
							ConsumerRecords<String, String> records = consumer.poll(Duration.ofMillis(handler.poolPeiod()));
							if (records.isEmpty()) {
								Thread.sleep(handler.timeOutWhenNoMessage());
							} else {
								handler.handler(records);
							}
						} catch (InterruptedException e) {
							break;
						} catch (Exception e) {
							logger.error(groupId + "消费出错：" + e.getMessage(), e);
							try {
								// a refusal (a topic Kafka can't name, the broker gone) is polled again a period later, not at once
								Thread.sleep(handler.poolPeiod());
							} catch (InterruptedException ie) {
								break;
							}
						}
					}
					consumer.close();
				}
			}, groupId + "-" + i);
			thread.setDaemon(true);
			thread.start();
		}
	}
}
