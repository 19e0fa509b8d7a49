package com.brabelor.fast.mq.support;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.common.message.MessageDecoder;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.config.MessageStoreConfig;

import com.brabelor.fast.mq.common.FastMqConfig;

/** RocketMQ's own name server and broker, in this process on 127.0.0.1; FastMqConfig points at them. */
public final class EmbeddedBus {
	private static NamesrvController namesrv;
	private static BrokerController broker;
	private static File home;

	private EmbeddedBus() {
	}

	public static synchronized void start() throws Exception {
		if (broker != null) {
			return;
		}
		// As 024's start-up does: without it the broker's registrations carry no protocol version and
		// the name server drops their topics.
		System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));
		home = Files.createTempDirectory("fastmq026").toFile();
		System.setProperty("rocketmq.client.localOffsetStoreDir", new File(home, "offsets").getPath());
		int nsPort = freePort();
		int brokerPort = freePort();
		NamesrvConfig nsConfig = new NamesrvConfig();
		nsConfig.setKvConfigPath(new File(home, "kvConfig.json").getPath());
		nsConfig.setConfigStorePath(new File(home, "namesrv.properties").getPath());
		NettyServerConfig nsServer = new NettyServerConfig();
		nsServer.setListenPort(nsPort);
		namesrv = new NamesrvController(nsConfig, nsServer);
		namesrv.initialize();
		namesrv.start();

		BrokerConfig brokerConfig = new BrokerConfig();
		brokerConfig.setBrokerName("broker-a");
		brokerConfig.setBrokerIP1("127.0.0.1");
		brokerConfig.setNamesrvAddr("127.0.0.1:" + nsPort);
		NettyServerConfig brokerServer = new NettyServerConfig();
		brokerServer.setListenPort(brokerPort);
		MessageStoreConfig store = new MessageStoreConfig();
		store.setStorePathRootDir(new File(home, "store").getPath());
		store.setStorePathCommitLog(new File(home, "store/commitlog").getPath());
		store.setHaListenPort(freePort());
		broker = new BrokerController(brokerConfig, brokerServer, new NettyClientConfig(), store);
		if (!broker.initialize()) {
			throw new IllegalStateException("broker initialize failed");
		}
		broker.start();
		FastMqConfig.init();
		FastMqConfig.setNamesrvAddress("127.0.0.1:" + nsPort);
	}

	/** Creates the topic with one queue and registers it with the name server at once. */
	public static void createTopic(String topic) throws InterruptedException {
		broker.getTopicConfigManager().updateTopicConfig(new TopicConfig(topic, 1, 1, 6));
		for (int i = 0; i < 100 && namesrv.getRouteInfoManager().pickupTopicRouteData(topic) == null; i++) {
			broker.registerBrokerAll(true, false, true);
			Thread.sleep(200);
		}
	}

	/** The stored message with this offset message id, as the broker holds it. */
	public static MessageExt storedMessage(String offsetMsgId) throws Exception {
		return broker.getMessageStore().lookMessageByOffset(MessageDecoder.decodeMessageId(offsetMsgId).getOffset());
	}

	/** The first message stored in the topic's queue 0, waiting up to 30 s for it. */
	public static MessageExt firstMessage(String topic) throws Exception {
		for (int i = 0; i < 300 && broker.getMessageStore().getMaxOffsetInQueue(topic, 0) == 0; i++) {
			Thread.sleep(100);
		}
		return broker.getMessageStore().lookMessageByOffset(broker.getMessageStore().getCommitLogOffsetInQueue(topic, 0, 0));
	}

	/** Waits until the consumer has been given its queues, so a message sent now reaches it. */
	public static void awaitQueues(DefaultMQPushConsumer consumer) throws InterruptedException {
		for (int i = 0; i < 150 && consumer.getDefaultMQPushConsumerImpl().getRebalanceImpl().getProcessQueueTable().isEmpty(); i++) {
			Thread.sleep(100);
		}
	}

	public static synchronized void stop() throws Exception {
		if (broker != null) {
			broker.shutdown();
			namesrv.shutdown();
			broker = null;
			FileUtils.deleteQuietly(home);
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}
}
