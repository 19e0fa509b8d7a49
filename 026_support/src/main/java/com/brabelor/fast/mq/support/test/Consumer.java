/*
 * Measures consumer throughput on the broadcast test topic. main sets up FastMqConfig with two
 * name servers, then the loop subscribes one consumer through ConsumerImpl.consumeBroadCastMsg.
 * The listener numbers each delivery from the shared counter, records the time of the first and
 * logs the elapsed milliseconds at the 100000th. messagecenterconsumer does the same timing
 * through a TopicSubscriber and logs at 10000, but main does not call it.
 */
package com.brabelor.fast.mq.support.test;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.consumer.ConsumerImpl;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.log.ClientLogger;
import org.apache.rocketmq.logging.InternalLogger;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.msg.TopicSubscriber;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;
import com.brabelor.framework.msg.mq.TopicNames;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;

public class Consumer {
	private static final InternalLogger logger = ClientLogger.getLog();

	static int groupName = 0;
	static AtomicInteger count = new AtomicInteger(1);
	/**
	 * volatile because the consumer thread that sets it may not be the one that later reads it.
	 */
	static volatile long beginTime;

	public static void main(String[] args) throws MQClientException,
			MessageQueueException {
		FastMqConfig.init();
		FastMqConfig.setNamesrvAddress("192.168.1.80:9876;192.168.1.111:9876");
		// Runs once, with i = 0, so one consumer instance is created.
		for (int i = 0; i < 1; i++) {
			fastmqconsumer(i);
		}
	}

	static void fastmqconsumer(int i) throws MQClientException {
		IConsumer c = new ConsumerImpl();
		ConsumerReqInfo req = new ConsumerReqInfo(
				TopicConstants.TEST_TOPIC_BROADCAST, new YssMsgListener() {

					@Override
					public ConsumeConcurrentlyStatus consumeMessage(
							List<MessageExt> msgs,
							ConsumeConcurrentlyContext context) {
						// Only the first message of each batch is decoded, using the platform
						// default charset, and counted.
						String body = new String(msgs.get(0).getBody());
						int n = count.getAndIncrement();
						if (n == 1) {
							beginTime = System.currentTimeMillis();
						}
						if (n == 100000) {
							logger.debug(String.valueOf(System.currentTimeMillis()
									- beginTime));
						}
						logger.debug(n + ":" + body);
						return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
					}
				});
		// The instance name is the topic's toString() with the loop index appended, so each
		// consumer created by the loop gets a distinct name.
		req.setInstanceName(TopicConstants.TEST_TOPIC_BROADCAST.toString() + i);
		c.consumeBroadCastMsg(req);
	}

	static void messagecenterconsumer() throws MessageQueueException {
		TopicSubscriber s = new TopicSubscriber(TopicNames.TEST);
		s.setListener(new TopicListener() {

			@Override
			public void doMessage(String msg) {
				if (count.get() == 1) {
					beginTime = System.currentTimeMillis();
				}
				if (count.get() == 10000) {
					logger.debug(String.valueOf(System.currentTimeMillis()
							- beginTime));
				}
				logger.debug(count.getAndIncrement() + ":" + msg);
			}
		});
	}
}
