/*
 * Starts an in-process ZooKeeper and a single Kafka broker on a free local port, then points the
 * runtime properties doctor.enable and doctor.connectServers at that broker. Test order matters
 * here. The Order(1) test starts a low-level stream for FAST_SERVER_RESOURCE_INFO and requires the
 * topic of that type to exist afterwards. The probe test sends one record through
 * MonitorAgentServiceImpl.monitor and reads it back with its own consumer. An unknown type name
 * must be rejected. Broker and ZooKeeper are shared by all tests and shut down once after them.
 */
package com.brabelor.fast.monitor;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Properties;

import org.apache.curator.test.TestingServer;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.utils.Time;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.brabelor.fast.doctor.server.support.monitor.enums.MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4MonitorType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4Param;
import com.brabelor.fast.doctor.server.support.monitor.util.KafkaAdminUtil;
import com.brabelor.fast.doctor.support.monitor.pojo.agent.AgentSource;
import com.brabelor.fast.monitor.service.agent.MonitorAgentServiceImpl;
import com.brabelor.fast.monitor.service.stream.low.MonitorStreamServiceLow;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.util.file.PropertiesUtil;

import kafka.server.KafkaServer;
import scala.Option;

/** An agent's probe data goes to the Kafka topic of its monitor type (broker and ZooKeeper in this process). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MonitorAgentServiceTest {
	/**
	 * Shared by all tests and closed in stop(); the broker registers through this ZooKeeper.
	 */
	private static TestingServer zookeeper;
	private static KafkaServer kafka;
	/**
	 * Found once in start(); both the broker listener and the test consumer use it.
	 */
	private static int port;

	@BeforeAll
	static void start() throws Exception {
		MonitorSchema.create();
		zookeeper = new TestingServer(true);
		// Binding port 0 lets the operating system choose a free port; the socket is closed again
		// so the broker can bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Properties p = new Properties();
		p.put("zookeeper.connect", zookeeper.getConnectString());
		p.put("listeners", "PLAINTEXT://127.0.0.1:" + port);
		p.put("log.dirs", Files.createTempDirectory("kafka006").toString());
		// With a single broker the offsets topic can have only one replica; Kafka's default of
		// three cannot be met by one broker, and consumer groups would then get no coordinator.
		p.put("offsets.topic.replication.factor", "1");
		// Without an initial rebalance delay, the test consumer gets its partition without
		// waiting.
		p.put("group.initial.rebalance.delay.ms", "0");
		kafka = new KafkaServer(new kafka.server.KafkaConfig(p), Time.SYSTEM, Option.empty(), false);
		kafka.startup();
		// These are set before any test runs, so the services built in the tests see the enabled
		// flag and this broker's address.
		PropertiesUtil.getRuntimeProperties().setProperty("doctor.enable", "true");
		PropertiesUtil.getRuntimeProperties().setProperty("doctor.connectServers", "127.0.0.1:" + port);
	}

	@AfterAll
	static void stop() throws Exception {
		// The broker goes down first, while ZooKeeper is still up to handle its deregistration.
		kafka.shutdown();
		zookeeper.close();
	}

	/** Runs first, while the broker has no topic of the type yet. */
	@Test
	@Order(1)
	void streamStartCreatesTheMissingTopicOfItsType() {
		MonitorIndexConfig4MonitorType type = new MonitorIndexConfig4MonitorType();
		type.setType(MonitorType.FAST_SERVER_RESOURCE_INFO);
		MonitorIndexConfig index = new MonitorIndexConfig();
		index.setIndexCode("S1");
		MonitorStreamServiceLow service = new MonitorStreamServiceLow();
		// The stream starts with an empty list and an index that has only the code S1, and it is
		// closed right away, because only the topic creation is checked.
		service.start(type, Collections.emptyList(), index, new MonitorIndexConfig4Param());
		service.getStreamInstance(type, index).close(Duration.ofSeconds(5));
		// The topic is checked through KafkaAdminUtil after the stream is closed, so it must
		// outlive the stream.
		assertTrue(KafkaAdminUtil.isTopicExists(MonitorType.FAST_SERVER_RESOURCE_INFO));
	}

	@Test
	void probeDataReachesTheTopicOfItsType() {
		AgentSource source = new AgentSource();
		source.setHostName("node1");
		source.setIp("127.0.0.1");
		source.setPort("8080");
		// Sends the JSON body under key k1 for the type named by the string; the check below also
		// expects the source's IP in the record value.
		new MonitorAgentServiceImpl().monitor(source, "{\"cpuUse\":0.2}", "FAST_SERVER_RESOURCE_INFO", "k1");
		Properties c = new Properties();
		c.put("bootstrap.servers", "127.0.0.1:" + port);
		// A fresh group with earliest reset reads the topic from its start, so the record is found
		// even though it was written before the subscription.
		c.put("group.id", "t006");
		c.put("auto.offset.reset", "earliest");
		c.put("key.deserializer", StringDeserializer.class.getName());
		c.put("value.deserializer", StringDeserializer.class.getName());
		String got = null;
		try (KafkaConsumer<String, String> consumer = new KafkaConsumer<String, String>(c)) {
			consumer.subscribe(Collections.singletonList("FAST_SERVER_RESOURCE_INFO"));
			// Polls for up to 30 rounds of one second each and stops after the first round that
			// returns records; got then holds the last record of that round as key, space, value.
			for (int i = 0; i < 30 && got == null; i++) {
				for (ConsumerRecord<String, String> r : consumer.poll(Duration.ofSeconds(1))) {
					got = r.key() + " " + r.value();
				}
			}
		}
		// The message argument shows what was read, or null when nothing arrived.
		assertTrue(got != null && got.startsWith("k1 ") && got.contains("cpuUse") && got.contains("127.0.0.1"), String.valueOf(got));
	}

	@Test
	void unknownMonitorTypeIsRefused() {
		AgentSource source = new AgentSource();
		source.setPort("8080");
		// X is no monitor type, so monitor() must throw YssRuntimeException; the source carries
		// only a port and the key is null.
		assertThrows(YssRuntimeException.class, () -> new MonitorAgentServiceImpl().monitor(source, "{}", "X", null));
	}
}
