/*
 * Load test for publishing. main configures two name servers and starts 1000 threads, and each
 * runs sendtomessagecenter1. That method opens a TopicPublisher, sends one message and closes it,
 * ten times over, so 10000 messages go out with bodies "1" to "10000" drawn from the shared
 * counter. The other senders are not called from main. They try one long-lived TopicPublisher, a
 * new ProducerImpl per message through produceMsg, and one started DefaultMQProducer reused for
 * 10000 produceMultiMsg calls.
 */
package com.brabelor.fast.mq.support.test;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.log.ClientLogger;
import org.apache.rocketmq.logging.InternalLogger;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.msg.TopicPublisher;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicNames;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;

public class Producer {
	static DefaultMQProducer producer;

	static long totalCost;
	/**
	 * Starts at 1, and getAndIncrement gives each send a distinct value across all threads.
	 */
	static AtomicInteger msgCount = new AtomicInteger(1);

	private static final InternalLogger logger = ClientLogger.getLog();

	public static void main(String[] args) throws MQClientException,
			MessageQueueException {
		FastMqConfig.init();
		FastMqConfig.setNamesrvAddress("192.168.1.80:9876;192.168.1.111:9876");
		for (int i = 0; i < 1000; i++) {
			TestThread t = new TestThread();
			t.start();
		}

	}

	static class TestThread extends Thread {
		@Override
		public void run() {
			try {

				sendtomessagecenter1();
			} catch (Exception e) {
				logger.error("测试线程异常", e);
			}

		}
	}

	static void sendtomessagecenter1() throws MessageQueueException {
		long beginTime = System.currentTimeMillis();
		for (int i = 0; i < 10; i++) {
			// A new publisher for each message, closed in finally even when send throws.
			TopicPublisher p = new TopicPublisher(TopicNames.TEST);
			try {
				p.send(String.valueOf(msgCount.getAndIncrement()));
			} finally {
				p.close();
			}
		}
		logger.debug("本线程耗时" + (System.currentTimeMillis() - beginTime));
		// The lock on Producer.class keeps concurrent += updates from overwriting each other.
		// totalCost is the sum of per-thread times, not wall-clock time: two threads taking 200 ms
		// each add 400.
		synchronized (Producer.class) {
			totalCost += (System.currentTimeMillis() - beginTime);
			logger.debug("总耗时" + totalCost);
		}
	}

	static void sendtomessagecenter2() throws MessageQueueException {
		long beginTime = System.currentTimeMillis();
		TopicPublisher p = new TopicPublisher(TopicNames.TEST);
		try {
			for (int i = 0; i < 10000; i++) {
				p.send(String.valueOf(msgCount.getAndIncrement()));
				// Logs the counter after the increment, so after sending "1" it prints 2.
				logger.debug(String.valueOf(msgCount.get()));
			}
		} finally {
			p.close();
		}
		logger.debug("本线程耗时" + (System.currentTimeMillis() - beginTime));
		totalCost += (System.currentTimeMillis() - beginTime);
		logger.debug("总耗时" + totalCost);
	}

	static void sendandshutdown() throws MessageQueueException,
			MQClientException {
		long beginTime = System.currentTimeMillis();
		for (int i = 0; i < 10; i++) {
			IProducer p = new ProducerImpl();
			ProducerReqInfo req = new ProducerReqInfo(
					TopicConstants.TEST_TOPIC_BROADCAST);
			List<String> msgs = new ArrayList<String>();
			msgs.add(String.valueOf(msgCount.getAndIncrement()));
			req.setMsgs(msgs);
			// No producer is set on this request, and a new ProducerImpl is built for each of the
			// ten messages.
			p.produceMsg(req);
		}
		logger.debug("本线程耗时" + (System.currentTimeMillis() - beginTime));
		totalCost += (System.currentTimeMillis() - beginTime);
		logger.debug("总耗时" + totalCost);
	}

	static void sendthenshutdown() throws MQClientException {
		long beginTime = System.currentTimeMillis();
		IProducer p = new ProducerImpl();
		ProducerReqInfo req = new ProducerReqInfo(
				TopicConstants.TEST_TOPIC_BROADCAST);
		DefaultMQProducer producer = p.start(req);
		// Stores the started producer in the request so each produceMultiMsg call reuses it, and
		// so the finally block shuts down that same instance.
		req.setProducer(producer);
		try {
			for (int i = 0; i < 10000; i++) {
				List<String> msgs = new ArrayList<String>();
				msgs.add(String.valueOf(msgCount.getAndIncrement()));
				req.setMsgs(msgs);
				p.produceMultiMsg(req);
			}
		} finally {
			p.shutdown(req.getProducer());
		}
		logger.debug("本线程耗时" + (System.currentTimeMillis() - beginTime));
		totalCost += (System.currentTimeMillis() - beginTime);
		logger.debug("总耗时" + totalCost);
	}

}
