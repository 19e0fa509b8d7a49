/*
 * Runs the support layer's producers and consumers against the embedded name server and broker,
 * which startBus brings up once with the topics the tests use, including the persistence and
 * "_Received" topics written by the bundle paths. Each subscribing test waits for its consumer's
 * queues before sending, so the message is not missed, then polls a blocking queue for up to 30 s
 * and shuts its consumers down in finally. Two tests call useMessageCenter first, which fills the
 * FakeOsgi registry with the services those paths look up.
 */
package com.brabelor.fast.mq.support.consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.ServiceState;
import org.apache.rocketmq.common.message.MessageExt;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.fast.mq.support.EmbeddedBus;
import com.brabelor.fast.mq.support.FakeOsgi;
import com.brabelor.fast.mq.support.TestDb;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.cache.ITopicConfigCacheService;
import com.brabelor.fast.mq.support.manager.publish.TransactionResponse;
import com.brabelor.fast.mq.support.manager.service.impl.MQClientManagerServiceImpl;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.producer.FrameworkPublisherImpl;
import com.brabelor.fast.mq.support.producer.ProducerImpl;
import com.brabelor.fast.mq.support.manager.start.service.IMQManagerConfService;
import com.brabelor.fast.mq.support.manager.subscribe.SystemMQPushConsumer;
import com.brabelor.fast.mq.support.manager.util.TransactionLevel;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.mq.support.usermsgcenter.service.IMessageCenterService;
import com.brabelor.fast.mq.support.usermsgcenter.service.impl.MessageCenterServiceImpl;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.msg.mq.TopicListener;

/** Sends and subscriptions through an embedded RocketMQ name server and broker on 127.0.0.1. */
class BusTest {

	@BeforeAll
	static void startBus() throws Exception {
		EmbeddedBus.start();
		// Each topic gets one queue and is registered at once, so sends and subscriptions need no
		// route wait.
		EmbeddedBus.createTopic(TopicConstants.TEST_TOPIC_QUEUE.toString());
		EmbeddedBus.createTopic(TopicConstants.TEST_TOPIC_BROADCAST.toString());
		EmbeddedBus.createTopic(TopicConstants.CACHE.toString());
		EmbeddedBus.createTopic(TopicConstants.MSGCENTER.toString());
		EmbeddedBus.createTopic(TopicConstants.P2P.toString());
		EmbeddedBus.createTopic(TopicConstants.OMS_COM_MSG.toString());
		// The transactional test's feedback goes to this topic, and the two PRESIST topics take
		// its consumption records.
		EmbeddedBus.createTopic("OMS_COM_MSG_Received");
		EmbeddedBus.createTopic("SUBSCRIBER_PRESIST");
		EmbeddedBus.createTopic("PUBLISHER_PRESIST");
	}

	@AfterAll
	static void stopBus() throws Exception {
		EmbeddedBus.stop();
	}

	@Test
	void aQueueMessageReachesItsSubscriber() throws Exception {
		BlockingQueue<String> got = new LinkedBlockingQueue<>();
		ConsumerImpl consumers = new ConsumerImpl();
		DefaultMQPushConsumer consumer = consumers.consumeQueueMsg(new ConsumerReqInfo(TopicConstants.TEST_TOPIC_QUEUE, (msgs, ctx) -> {
			msgs.forEach(m -> got.add(new String(m.getBody())));
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		}));
		try {
			// Without this wait the message could be sent before the consumer owns queue 0 and
			// would not reach the listener.
			EmbeddedBus.awaitQueues(consumer);
			SendResult result = new ProducerImpl().produceMsg(request(TopicConstants.TEST_TOPIC_QUEUE, "hello"));
			assertEquals(SendStatus.SEND_OK, result.getSendStatus());
			// poll returns null after 30 s, so a lost message fails the assertion instead of
			// blocking the test.
			assertEquals("hello", got.poll(30, TimeUnit.SECONDS));
		} finally {
			consumers.shutdown(consumer);
		}
	}

	/** Each broadcast subscriber (its own instance, so its own group) gets every message; one without a listener is refused. */
	@Test
	void aBroadcastMessageReachesEverySubscriber() throws Exception {
		BlockingQueue<String> a = new LinkedBlockingQueue<>();
		BlockingQueue<String> b = new LinkedBlockingQueue<>();
		ConsumerImpl consumers = new ConsumerImpl();
		// Different instance names give the two consumers their own groups, so the broadcast
		// reaches both.
		DefaultMQPushConsumer ca = consumers.consumeBroadCastMsg(broadcast("NODE_A", a));
		DefaultMQPushConsumer cb = consumers.consumeBroadCastMsg(broadcast("NODE_B", b));
		try {
			EmbeddedBus.awaitQueues(ca);
			EmbeddedBus.awaitQueues(cb);
			new ProducerImpl().produceMsg(request(TopicConstants.TEST_TOPIC_BROADCAST, "all"));
			assertEquals("all", a.poll(30, TimeUnit.SECONDS));
			assertEquals("all", b.poll(30, TimeUnit.SECONDS));
		} finally {
			consumers.shutdown(ca);
			consumers.shutdown(cb);
		}
		// Refusal is checked after both consumers are shut down; a null listener is rejected with
		// response code 13.
		assertEquals(13, assertThrows(MQClientException.class,
				() -> consumers.consumeBroadCastMsg(new ConsumerReqInfo(TopicConstants.TEST_TOPIC_BROADCAST, null))).getResponseCode());
	}

	private static ConsumerReqInfo broadcast(String instance, BlockingQueue<String> got) {
		ConsumerReqInfo req = new ConsumerReqInfo(TopicConstants.TEST_TOPIC_BROADCAST, (msgs, ctx) -> {
			msgs.forEach(m -> got.add(new String(m.getBody())));
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		});
		req.setInstanceName(instance);
		return req;
	}

	@Test
	void theFrameworkPublisherReachesTheFrameworkSubscriber() throws Exception {
		Collector got = new Collector();
		FrameworkSubscriberImpl subscriber = new FrameworkSubscriberImpl();
		subscriber.consumeMsg(TopicConstants.TEST_TOPIC_BROADCAST.toString(), got);
		try {
			// dpc is the consumer created by the last consumeMsg call, read from the subscriber's
			// own field.
			EmbeddedBus.awaitQueues(subscriber.dpc);
			new FrameworkPublisherImpl().send("refresh", TopicConstants.TEST_TOPIC_BROADCAST.toString());
			assertEquals("refresh", got.poll(30, TimeUnit.SECONDS));
		} finally {
			subscriber.shutdown();
		}
	}

	/** One subscriber on two topics, as CacheSubscriber does: the first consumer keeps running, and shutdown closes it too. */
	@Test
	void aSubscriberOnTwoTopicsKeepsBothAndClosesBoth() throws Exception {
		Collector got = new Collector();
		FrameworkSubscriberImpl subscriber = new FrameworkSubscriberImpl();
		subscriber.consumeMsg(TopicConstants.TEST_TOPIC_BROADCAST.toString(), got);
		// The first consumer is kept before the second consumeMsg call, which replaces dpc.
		DefaultMQPushConsumer first = subscriber.dpc;
		try {
			subscriber.consumeMsg(TopicConstants.CACHE.toString(), got);
			// Subscribing to a second topic must not stop the consumer of the first.
			assertEquals(ServiceState.RUNNING, first.getDefaultMQPushConsumerImpl().getServiceState());
		} finally {
			subscriber.shutdown();
		}
		// Shutdown reaches the first consumer too, not only the one dpc holds last.
		assertEquals(ServiceState.SHUTDOWN_ALREADY, first.getDefaultMQPushConsumerImpl().getServiceState());
	}

	/** A message-center message that asks to be logged is kept in T_S_MESSAGE under its bus message id. */
	@Test
	void aMessageCenterMessageIsSentAndKeptForItsUser() throws Exception {
		// TestDb must be ready before the message center writes its row to T_S_MESSAGE.
		TestDb.init();
		FakeOsgi.register(IMessageCenterService.class, new MessageCenterServiceImpl());
		// log2Db true asks for the row; userCode becomes C_RECEIVE_CODE and msg becomes C_CONTENT.
		String body = "{\"sender\":\"u0\",\"userCode\":\"u1\",\"msg\":\"hi\",\"msgType\":\"T\",\"log2Db\":true}";
		SendResult result = new ProducerImpl().produceMsg(request(TopicConstants.MSGCENTER, body));
		assertEquals(SendStatus.SEND_OK, result.getSendStatus());
		// The send result's msgId is the row key, so exactly "u1:hi" comes back.
		assertEquals("u1:hi", TestDb.column("SELECT C_RECEIVE_CODE || ':' || C_CONTENT FROM T_S_MESSAGE WHERE C_IDEN = '" + result.getMsgId() + "'"));
	}

	/** A bundle's subscriber reports what it consumed and answers a transactional send on its "_Received" topic. */
	@Test
	void aBundleSubscriberReportsItsConsumptionAndAnswersTransactions() throws Exception {
		useMessageCenter();
		SystemMQPushConsumer consumer = new SystemMQPushConsumer();
		consumer.setCallerBundleName("com.brabelor.fast.demo");
		consumer.setSubscriberId("subA");
		// The bundle name, subscriber id and group mark this consumer as a bundle's subscriber,
		// whose consumption is reported and answered.
		consumer.setConsumerGroup("QUEUE_GROUP_OMS_COM_MSG");
		consumer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());
		consumer.subscribe(TopicConstants.OMS_COM_MSG.toString(), "");
		consumer.setMessageListener((MessageListenerConcurrently) (msgs, ctx) -> ConsumeConcurrentlyStatus.CONSUME_SUCCESS);
		consumer.start();
		try {
			EmbeddedBus.awaitQueues(consumer);
			BlockingQueue<String> feedback = new LinkedBlockingQueue<>();
			ProducerReqInfo req = request(TopicConstants.OMS_COM_MSG, "t");
			req.setCallerBundleName("com.brabelor.fast.cache");
			req.setPublisherId("pubA");
			// Processed level with id T1 and a listener asks for an answer after the subscriber
			// has consumed the message.
			req.setTransactionLevel(TransactionLevel.Processed);
			req.setTransactionId("T1");
			req.setTransactionListener((msgs, ctx) -> {
				msgs.forEach(m -> feedback.add(new String(m.getBody())));
				return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
			});
			new ProducerImpl().produceMsg(req);
			// The answer arrives as JSON and is parsed; a missing one leaves null and fails the
			// parse or the checks.
			TransactionResponse response = JsonUtil.toBean(feedback.poll(30, TimeUnit.SECONDS), TransactionResponse.class);
			assertEquals("T1", response.getTransactionId());
			assertEquals("subA", response.getSubscriberId());
			// The subscriber's consumption record is also written to SUBSCRIBER_PRESIST with its
			// subscriber id.
			assertTrue(new String(EmbeddedBus.firstMessage("SUBSCRIBER_PRESIST").getBody()).contains("\"subscriberId\":\"subA\""));
		} finally {
			consumer.shutdown();
		}
	}

	@Test
	void shuttingDownABundlesClientsStopsThem() throws Exception {
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.TEST_TOPIC_QUEUE);
		req.setCallerBundleName("com.brabelor.fast.demo");
		DefaultMQProducer producer = new ProducerImpl().start(req);
		// shutdownAll stops every client registered under the bundle name, including the producer
		// started above.
		new MQClientManagerServiceImpl().shutdownAll("com.brabelor.fast.demo");
		assertEquals(ServiceState.SHUTDOWN_ALREADY, producer.getDefaultMQProducerImpl().getServiceState());
	}

	@Test
	void aRequestWithoutMessagesIsRefused() {
		ProducerReqInfo req = new ProducerReqInfo(TopicConstants.TEST_TOPIC_QUEUE);
		req.setMsgs(Collections.emptyList());
		// An empty message list is refused with code 13 before anything is sent.
		assertEquals(13, assertThrows(MQClientException.class, () -> new ProducerImpl().produceMsg(req)).getResponseCode());
	}

	/** A bundle's send is checked against the publishers declared for the topic (024's topic cache). */
	@Test
	void onlyADeclaredPublisherMaySendAndItsSendCarriesItsId() throws Exception {
		useMessageCenter();
		ProducerReqInfo refused = request(TopicConstants.P2P, "x");
		refused.setCallerBundleName("com.brabelor.fast.cache");
		refused.setPublisherId("nobody");
		// The cache stub refuses "nobody", so the send fails with code 16.
		assertEquals(16, assertThrows(MQClientException.class, () -> new ProducerImpl().produceMsg(refused)).getResponseCode());

		ProducerReqInfo allowed = request(TopicConstants.P2P, "y");
		allowed.setCallerBundleName("com.brabelor.fast.cache");
		allowed.setPublisherId("pubA");
		SendResult result = new ProducerImpl().produceMsg(allowed);
		// The offset message id locates the stored message, so the properties are read as the
		// broker holds them.
		MessageExt stored = EmbeddedBus.storedMessage(result.getOffsetMsgId());
		assertEquals("pubA", stored.getUserProperty("publisherId"));
		// An accepted bundle send carries its publisher id and is marked durable.
		assertEquals("true", stored.getUserProperty("durability"));
	}

	/** A nested listener class: its '$' must not reach the consumer group name. */
	static class Collector extends LinkedBlockingQueue<String> implements TopicListener {
		@Override
		public void doMessage(String msg) {
			// add, not put, since the queue is unbounded and never blocks.
			add(msg);
		}
	}

	/** The message center on, with 024's topic cache knowing publisher pubA. */
	private static void useMessageCenter() {
		FakeOsgi.register(IConsumer.class, new ConsumerImpl());
		FakeOsgi.register(IMQManagerConfService.class, (IMQManagerConfService) () -> "TRUE");
		FakeOsgi.register(ITopicConfigCacheService.class, new ITopicConfigCacheService() {
			public String validPublisherIdAndTopic(String publisherId, String topic, String system) {
				// The pair "TRUE,TRUE" accepts the publisher; any other id gives "FALSE,FALSE",
				// which the producer turns into code 16.
				return "pubA".equals(publisherId) && "TRUE".equals(system) ? "TRUE,TRUE" : "FALSE,FALSE";
			}

			public String validSubscriberIdAndTopic(String subscriberId, String topic, String system) {
				return "FALSE,FALSE";
			}

			public void updateCache(List<BasePojo> bos) {
			}

			public void removeCache(List<BasePojo> bos) {
			}
		});
	}

	/**
	 * Wraps one message body in a single-element list, the shape produceMsg sends.
	 */
	private static ProducerReqInfo request(TopicConstants topic, String msg) {
		ProducerReqInfo req = new ProducerReqInfo(topic);
		req.setMsgs(Collections.singletonList(msg));
		return req;
	}
}
