/*
 * Starts ZooKeeper and one Kafka broker on a free local port, writes kafka.xml naming that broker
 * under the YSS_FILE directory's global folder, and sets thirdParty.mq.type to kafka. The test
 * then checks that ThirdpartyProducerImpl's messages reach a ThirdpartyConsumerImpl subscription
 * and that an empty batch is refused. Broker and ZooKeeper live for the whole class and are
 * stopped after the last test.
 */
package com.brabelor.fast.mq.support.thirdparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.curator.test.TestingServer;
import org.apache.kafka.common.utils.Time;
import org.apache.rocketmq.client.exception.MQClientException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabelor.fast.mq.support.TestDb;
import com.brabelor.fast.mq.support.thirdparty.consumer.ThirdpartyConsumerImpl;
import com.brabelor.fast.mq.support.thirdparty.producer.ThirdpartyProducerImpl;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyConsumerReqInfo;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyProducerReqInfo;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import kafka.server.KafkaServer;
import scala.Option;

/** Third-party MQ sends and subscriptions through a Kafka broker (with its ZooKeeper) in this process on 127.0.0.1. */
class KafkaBridgeTest {
	private static TestingServer zookeeper;
	private static KafkaServer kafka;

	@BeforeAll
	static void start() throws Exception {
		TestDb.init();
		zookeeper = new TestingServer(true);
		int port;
		// Binding port 0 lets the OS pick a free port; the socket is closed again before Kafka
		// binds it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Properties p = new Properties();
		p.put("zookeeper.connect", zookeeper.getConnectString());
		p.put("listeners", "PLAINTEXT://127.0.0.1:" + port);
		p.put("log.dirs", Files.createTempDirectory("kafka026").toString());
		// A single broker cannot hold the default three replicas of the offsets topic, so consumer
		// groups would never get a coordinator.
		p.put("offsets.topic.replication.factor", "1");
		// Without this the group coordinator waits before the first rebalance, delaying the
		// subscriber's partition assignment.
		p.put("group.initial.rebalance.delay.ms", "0");
		kafka = new KafkaServer(new kafka.server.KafkaConfig(p), Time.SYSTEM, Option.empty(), false);
		kafka.startup();
		Files.write(Paths.get(System.getProperty("YSS_FILE"), "global", "kafka.xml"), ("<kafka><enable>true</enable><servers><server ip=\"127.0.0.1\" port=\""
				+ port + "\"/></servers><productorCount>1</productorCount></kafka>").getBytes(StandardCharsets.UTF_8));
		PropertiesUtil.getRuntimeProperties().setProperty("thirdParty.mq.type", "kafka");
	}

	@AfterAll
	static void stop() throws Exception {
		// The broker is shut down before the ZooKeeper it registers with.
		kafka.shutdown();
		zookeeper.close();
	}

	@Test
	void aMessageSentToKafkaReachesTheSubscriber() throws Exception {
		BlockingQueue<String> got = new LinkedBlockingQueue<>();
		new ThirdpartyConsumerImpl().consumeBroadCastMsg(new ThirdpartyConsumerReqInfo("demo", got::add));
		ThirdpartyProducerReqInfo req = new ThirdpartyProducerReqInfo("demo");
		req.setMsgs(Collections.singletonList("m1"));
		// the subscriber reads from the latest offset once it holds the partition: send until it has one
		String first = null;
		// At most 60 sends, each followed by a wait of up to one second, so the subscriber gets
		// about a minute to be assigned the partition.
		for (int i = 0; i < 60 && first == null; i++) {
			new ThirdpartyProducerImpl().produceMsg(req);
			first = got.poll(1, TimeUnit.SECONDS);
		}
		assertEquals("m1", first);

		req.setMsgs(Collections.emptyList());
		// An empty message list is rejected with an MQClientException whose response code must be
		// 13.
		assertEquals(13, assertThrows(MQClientException.class, () -> new ThirdpartyProducerImpl().produceMsg(req)).getResponseCode());
	}
}
