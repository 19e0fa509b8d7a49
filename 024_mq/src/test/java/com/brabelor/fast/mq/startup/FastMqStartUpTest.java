/*
 * Starts a name server and a broker inside this JVM on free local ports, with the home directory,
 * the offset store and a log config in a fresh temp directory, and shuts them down after the
 * tests. start, stop and topic are public static so that MqConfigBusTest can reuse the running bus
 * and look up topics on the broker's controller. The test itself checks the online flag and two
 * system topics, then carries one message from a real producer to a push consumer.
 */
package com.brabelor.fast.mq.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.apache.rocketmq.common.message.Message;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.common.FastMqConfig;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.util.InternalTopics;
import com.brabelor.framework.api.context.AppContext;

/** The embedded name server and broker on 127.0.0.1, started by the module's own start classes. */
public class FastMqStartUpTest {

	@BeforeAll
	public static void start() throws Exception {
		File home = Files.createTempDirectory("fastmq024").toFile();
		// user.home and the client's local offset directory both point into the temp directory, so
		// files from this run stay there.
		System.setProperty("user.home", home.getPath());
		System.setProperty("rocketmq.client.localOffsetStoreDir", new File(home, "offsets").getPath());
		Files.write(new File(home, "logConfig.xml").toPath(),
				"<configuration><root level=\"WARN\"/></configuration>".getBytes(StandardCharsets.UTF_8));
		int ns = freePort();
		int broker = freePort();
		// The port after the broker's must also be free, so new broker ports are drawn until that
		// neighbour can be bound.
		while (!isFree(broker + 1)) {
			broker = freePort();
		}
		// The setters come after init, so these fields hold the values set here whatever init
		// loads.
		FastMqConfig.init();
		// The home path is passed with a trailing separator.
		FastMqConfig.setMqHome(home.getPath() + File.separator);
		FastMqConfig.setNamesrvListenPort(ns);
		FastMqConfig.setNamesrvAddress("127.0.0.1:" + ns);
		FastMqConfig.setBrokerListenPort(broker);
		FastMqConfig.setBrokerIp("127.0.0.1");
		FastMqConfig.setStorePathRootDir(new File(home, "store").getPath());
		FastMqConfig.setStorePathCommitLog(new File(home, "store/commitlog").getPath());
		// The name server starts first; the broker is configured with its address above.
		FastMqNamesrvStartUp.startNamesrvThread();
		FastMqBrokerStartUp.startBrokerThread();
	}

	@AfterAll
	public static void stop() {
		// Shutdown runs in the reverse order of startup.
		FastMqBrokerStartUp.shutdownBroker();
		FastMqNamesrvStartUp.shutdownNamesrv();
	}

	@Test
	void startsTheBusWithItsSystemTopicsAndCarriesMessages() throws Exception {
		assertTrue(AppContext.getInstance().getFastMqOnlineFlag());
		// The broker holds CACHE and the publisher-persist topic as soon as startup completes.
		assertNotNull(FastMqBrokerStartUp.controller.getTopicConfigManager().selectTopicConfig(TopicConstants.CACHE.toString()));
		assertNotNull(FastMqBrokerStartUp.controller.getTopicConfigManager().selectTopicConfig(InternalTopics.TOPIC_PUBLISHER_PRESIST.toString()));

		String topic = TopicConstants.TEST_TOPIC_QUEUE.toString();
		BlockingQueue<String> received = new LinkedBlockingQueue<>();
		DefaultMQPushConsumer consumer = new DefaultMQPushConsumer("test_024_consumer");
		consumer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());
		// Starting from the first offset lets the consumer receive the message even if its
		// subscription settles after the send.
		consumer.setConsumeFromWhere(ConsumeFromWhere.CONSUME_FROM_FIRST_OFFSET);
		consumer.subscribe(topic, "*");
		consumer.registerMessageListener((MessageListenerConcurrently) (msgs, ctx) -> {
			msgs.forEach(m -> received.add(new String(m.getBody(), StandardCharsets.UTF_8)));
			return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
		});
		consumer.start();
		DefaultMQProducer producer = new DefaultMQProducer("test_024_producer");
		producer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());
		producer.start();
		try {
			assertEquals(SendStatus.SEND_OK, producer.send(new Message(topic, "hello".getBytes(StandardCharsets.UTF_8))).getSendStatus());
			// Waits up to 60 seconds; a timeout returns null and fails the comparison.
			assertEquals("hello", received.poll(60, TimeUnit.SECONDS));
		} finally {
			// Producer and consumer are shut down even when an assertion fails, so their threads
			// do not outlive the test.
			producer.shutdown();
			consumer.shutdown();
		}
	}

	/** The broker's configuration of the topic, null where it has none. */
	public static TopicConfig topic(String topic) {
		return FastMqBrokerStartUp.controller.getTopicConfigManager().selectTopicConfig(topic);
	}

	/**
	 * Binding port 0 lets the OS pick a free port. The port is released when the socket closes, so
	 * it is known to be free only at that moment.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * A port counts as free if a server socket can bind it right now; any failure counts as taken.
	 */
	private static boolean isFree(int port) {
		try (ServerSocket s = new ServerSocket(port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
