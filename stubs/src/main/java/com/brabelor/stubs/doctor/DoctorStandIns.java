package com.brabelor.stubs.doctor;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.kafka.common.utils.Time;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServer;
import scala.Option;

/**
 * Starts, on 127.0.0.1, what the doctor/monitor (006) talks to and this machine does not run: a
 * Kafka broker (Apache Kafka 2.8.2, with its own ZooKeeper) and a MongoDB stand-in (mongo-java-server,
 * in memory). Arguments: Kafka port (9092), MongoDB port (27017). Runs until stopped; prints "ready"
 * when both listen. Run with this module's class path: target/stubs-*.jar and target/lib/*.
 */
public class DoctorStandIns {

	public static void main(String[] args) throws Exception {
		int kafkaPort = args.length > 0 ? Integer.parseInt(args[0]) : 9092;
		int mongoPort = args.length > 1 ? Integer.parseInt(args[1]) : 27017;
		File dir = Files.createTempDirectory("doctor-standins").toFile();

		ZooKeeperServer zk = new ZooKeeperServer(new File(dir, "zk"), new File(dir, "zk"), 2000);
		ServerCnxnFactory zkFactory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 100);
		zkFactory.startup(zk);

		Properties p = new Properties();
		p.put("zookeeper.connect", "127.0.0.1:" + zkFactory.getLocalPort());
		p.put("listeners", "PLAINTEXT://127.0.0.1:" + kafkaPort);
		p.put("log.dirs", new File(dir, "kafka").getAbsolutePath());
		p.put("offsets.topic.replication.factor", "1");
		p.put("transaction.state.log.replication.factor", "1");
		p.put("transaction.state.log.min.isr", "1");
		p.put("group.initial.rebalance.delay.ms", "0");
		final KafkaServer kafka = new KafkaServer(new KafkaConfig(p), Time.SYSTEM, Option.empty(), false);
		kafka.startup();

		final MongoServer mongo = new MongoServer(new MemoryBackend());
		mongo.bind("127.0.0.1", mongoPort);

		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			mongo.shutdown();
			kafka.shutdown();
			zkFactory.shutdown();
		}));
		System.out.println("ready: kafka 127.0.0.1:" + kafkaPort + ", mongodb 127.0.0.1:" + mongoPort);
		Thread.currentThread().join();
	}
}
