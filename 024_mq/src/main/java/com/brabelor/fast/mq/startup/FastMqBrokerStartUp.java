/*
 * Starts an embedded RocketMQ broker inside the application, configured from FastMqConfig, and
 * makes sure the system topics exist. startBrokerThread runs startBroker on a separate thread and
 * waits for it. startBroker fills the broker, network and store configurations, optionally wipes
 * the old store, reloads the logging setup, then builds, initializes and starts the
 * BrokerController kept in the static controller field. After start, createSystemTopic uses
 * loadTopics to create missing topics on every master of the cluster through the name server, and
 * then the application's online flag is set. shutdownBroker and a JVM shutdown hook both stop that
 * same controller.
 */
package com.brabelor.fast.mq.startup;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.common.BrokerConfig;
import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.MixAll;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.remoting.common.RemotingUtil;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.netty.NettySystemConfig;
import com.brabelor.fast.mq.manager.subscribe.service.impl.BrokerServiceImpl;
import org.apache.rocketmq.store.config.MessageStoreConfig;
import com.brabelor.fast.mq.support.FastMqConfigUtil;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.subscribe.service.IBrokerService;
import com.brabelor.fast.mq.support.manager.util.InternalTopics;
import org.apache.rocketmq.tools.admin.DefaultMQAdminExt;
import org.apache.rocketmq.tools.command.CommandUtil;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;
import org.apache.rocketmq.logging.InternalLogger;
import org.apache.rocketmq.logging.InternalLoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FastMqBrokerStartUp {
	/**
	 * 初始化日志对象
	 */
	final static Logger log = LoggerFactory.getLogger("FastMqBroker");
	/** the engine prints its configuration through its own logger type */
	final static InternalLogger propertiesLog = InternalLoggerFactory.getLogger("FastMqBroker");
	/**
	 * broker管理类
	 */
	static BrokerController controller;

	/**
	 * Runs startBroker off the caller's thread; any startup exception ends here, logged and not
	 * rethrown.
	 */
	static class BrokerThread extends Thread {
		@Override
		public void run() {
			try {
				FastMqBrokerStartUp.startBroker();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * The join makes the caller wait until startBroker has returned or failed, but a failure is
	 * only logged inside BrokerThread, so this method returns normally either way; only an
	 * interrupt of the waiting thread is reported here.
	 */
	public static void startBrokerThread() {
		try {
			Thread thread = new BrokerThread();
			thread.start();
			thread.join();
		} catch (InterruptedException e) {
			log.error("Broker Thread start up unsuccessfully:" + e.getMessage(), e);
		}
	}

	public static void startBroker() throws Exception {
		// Publishes the current remoting protocol version as a system property before any
		// controller or remoting client is created in this method.
		System.setProperty("rocketmq.remoting.version", Integer.toString(MQVersion.CURRENT_VERSION));

		// These are static fields, so the buffer sizes apply to every Netty socket in the JVM,
		// including the name server started by FastMqNamesrvStartUp, which sets the same values.
		NettySystemConfig.socketSndbufSize = FastMqConfig.getSocketSndbufSize();
		NettySystemConfig.socketRcvbufSize = FastMqConfig.getSocketRcvbufSize();

		BrokerConfig brokerConfig = new BrokerConfig();
		NettyServerConfig nettyServerConfig = new NettyServerConfig();
		NettyClientConfig nettyClientConfig = new NettyClientConfig();

		brokerConfig.setRocketmqHome(FastMqConfig.getMqHome());
		brokerConfig.setNamesrvAddr(FastMqConfig.getNamesrvAddress());
		brokerConfig.setBrokerId(FastMqConfig.getBrokerId());
		brokerConfig.setBrokerClusterName(FastMqConfig.getBrokerClusterName());
		brokerConfig.setBrokerName(FastMqConfig.getBrokerName());
		brokerConfig.setSendMessageThreadPoolNums(FastMqConfig.getSendMessageThreadPoolNums());
		brokerConfig.setPullMessageThreadPoolNums(FastMqConfig.getPullMessageThreadPoolNums());
		brokerConfig.setClientManageThreadPoolNums(FastMqConfig.getClientManageThreadPoolNums());

		brokerConfig.setDefaultTopicQueueNums(FastMqConfig.getDefaultTopicQueueNums());

		// With no configured IP the broker advertises the local address chosen by RemotingUtil.
		if (StringUtil.IsNullOrEmpty(FastMqConfig.getBrokerIp())) {
			brokerConfig.setBrokerIP1(RemotingUtil.getLocalAddress());
		} else
			brokerConfig.setBrokerIP1(FastMqConfig.getBrokerIp());

		nettyServerConfig.setListenPort(FastMqConfig.getBrokerListenPort());
		MessageStoreConfig messageStoreConfig = new MessageStoreConfig();

		// Each store path is overridden only when configured; otherwise MessageStoreConfig keeps
		// its own default.
		if (!StringUtil.IsNullOrEmpty(FastMqConfig.getStorePathRootDir()))
			messageStoreConfig.setStorePathRootDir(FastMqConfig.getStorePathRootDir());
		if (!StringUtil.IsNullOrEmpty(FastMqConfig.getStorePathCommitLog()))
			messageStoreConfig.setStorePathCommitLog(FastMqConfig.getStorePathCommitLog());

		try {
			// The wipe runs before the controller exists, so the broker loads an empty store; the
			// commit log directory is deleted first, then the root directory, which may contain
			// it. A failed delete is logged and startup continues.
			if (FastMqConfigUtil.isStartClear) {
				// 启动时清除上次运行留下的存储目录
				File file = new File(messageStoreConfig.getStorePathCommitLog());
				if (file != null && file.exists())
					FileUtils.deleteDirectory(file);
				file = new File(messageStoreConfig.getStorePathRootDir());
				if (file != null && file.exists())
					FileUtils.deleteDirectory(file);
			}
		} catch (Exception e) {
			log.error("delete file system error" + e.getMessage(), e);
		}

		// Any broker id above 0 makes this a slave, and a slave keeps 10 percentage points less of
		// memory for message access, e.g. a ratio of 40 becomes 30; id 0 keeps the store's default
		// role.
		if (brokerConfig.getBrokerId() > 0) {
			messageStoreConfig.setBrokerRole("SLAVE");
			int ratio = messageStoreConfig.getAccessMessageInMemoryMaxRatio() - 10;
			messageStoreConfig.setAccessMessageInMemoryMaxRatio(ratio);
		}
		// The HA port is derived from the listen port, so port+1 must be free too; e.g. listen
		// port 10911 gives HA port 10912.
		messageStoreConfig.setHaListenPort(nettyServerConfig.getListenPort() + 1);

		try {
			// 初始化日志对象
			LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
			JoranConfigurator configurator = new JoranConfigurator();
			configurator.setContext(lc);
			lc.reset();
			// The path is a plain concatenation, so the configured MQ home must end with a path
			// separator; e.g. "/opt/mq/" gives "/opt/mq/logConfig.xml".
			configurator.doConfigure(FastMqConfig.getMqHome() + "logConfig.xml");
			MixAll.printObjectProperties(propertiesLog, brokerConfig);
			MixAll.printObjectProperties(propertiesLog, nettyServerConfig);
			MixAll.printObjectProperties(propertiesLog, nettyClientConfig);
			MixAll.printObjectProperties(propertiesLog, messageStoreConfig);

		} catch (Exception e) {
			// A logging setup failure does not stop startup; the configuration dump above may then
			// be partly skipped.
			log.error("日志配置文件加载错误" + e.getMessage());
		}
		// Stored in the static field so shutdownBroker and the shutdown hook reach the same
		// instance.
		controller = new BrokerController(
				brokerConfig,
				nettyServerConfig,
				nettyClientConfig,
				messageStoreConfig);

		try {
			boolean initResult = controller.initialize();

			// A failed initialize is shut down and thrown; the catch below logs it and rethrows a
			// generic exception.
			if (!initResult) {
				controller.shutdown();
				log.info("Broker controller init wrong, has been shutdown!!!!");
				throw new Exception("Broker controller init wrong, has been shutdown!!!!");
			}
			// Registered only after a successful initialize and before start. The synchronized
			// block and hasShutdown flag let controller.shutdown run at most once even if the hook
			// runs again, while the counter logs every invocation.
			Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
				// broker状态，用于停止服务
				private volatile boolean hasShutdown = false;
				private AtomicInteger shutdownTimes = new AtomicInteger(0);

				@Override
				public void run() {
					synchronized (this) {
						log.info("Broker shutdown hook was invoked, " + this.shutdownTimes.incrementAndGet());
						if (!this.hasShutdown) {
							this.hasShutdown = true;
							long begineTime = System.currentTimeMillis();
							controller.shutdown();
							long consumingTimeTotal = System.currentTimeMillis() - begineTime;
							log.info("Broker shutdown hook over, consuming time total(ms): " + consumingTimeTotal);

						}
					}
				}
			}, "BrokerShutdownHook"));

			// Topic creation comes after start because loadTopics finds the cluster's master
			// brokers through the name server; the online flag below is set only if nothing above
			// threw.
			controller.start();

			// 创建系统TOPIC
			createSystemTopic();

			// MQ上线标记
			AppContext.getInstance().setFastMqOnlineFlag(true);

			log.info("broker start successfully");
		} catch (Exception e) {
			log.error("broker start unsuccessfully, the exception is:" + e.getMessage(), e);
			throw new Exception("broker start unsuccessfully");
		}
	}

	/**
	 * A null or empty list returns before any admin client is started. For each topic, a
	 * topic-not-found reply triggers creation with topicQueueNum read and write queues on every
	 * master of the cluster, e.g. two masters means two createAndUpdateTopicConfig calls. Other
	 * client errors for one topic are ignored and the loop continues; any other exception ends the
	 * loop, and the client is always shut down.
	 */
	public static void loadTopics(List<String> list) {
		DefaultMQAdminExt producer = null;
		if (list == null || list.size() < 1)
			return;

		producer = new DefaultMQAdminExt();
		// A timestamp instance name keeps this admin client separate from other client instances
		// in the same JVM.
		producer.setInstanceName(Long.toString(System.currentTimeMillis()));
		// 设置namesrv地址
		producer.setNamesrvAddr(FastMqConfig.getNamesrvAddress());

		try {
			producer.start();

			for (String topic : list) {
				try {
					producer.examineTopicStats(topic);
				} catch (MQClientException e) {
					// 17: 主题不存在
					if (e.getResponseCode() == 17) {
						// 创建主题
						Set<String> masterSet = CommandUtil.fetchMasterAddrByClusterName(producer, FastMqConfig.getBrokerClusterName());
						for (String addr : masterSet) {
							TopicConfig config = new TopicConfig(topic);
							config.setReadQueueNums(FastMqConfigUtil.topicQueueNum);
							config.setWriteQueueNums(FastMqConfigUtil.topicQueueNum);
							producer.createAndUpdateTopicConfig(addr, config);
							log.info("create topic to master【" + addr + "】 success.");
						}

					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			producer.shutdown();
		}

	}

	/**
	 * 创建系统管理主题
	 */
	public static void createSystemTopic() {
		// fastmq内部TOPIC
		List<String> topicConstatList = new ArrayList<>();
		// 内部主题清单
		for (TopicConstants topic : TopicConstants.values()) {
			topicConstatList.add(topic.toString());
		}

		// Each loadTopics call starts and shuts down its own admin client.
		loadTopics(topicConstatList);

		// fastmq管理平台topic
		List<String> internalTopicConstatList = new ArrayList<>();
		for (InternalTopics topic : InternalTopics.values()) {
			internalTopicConstatList.add(topic.toString());
		}

		loadTopics(internalTopicConstatList);

		// Runs after both topic lists have been handled, whatever loadTopics logged.
		IBrokerService brokerService = new BrokerServiceImpl();
		brokerService.loadSystemTopics();
	}

	/**
	 * Does nothing before startBroker has constructed the controller. This call is not guarded
	 * against a later run of the shutdown hook.
	 */
	public static void shutdownBroker() {
		if (controller == null) {
			return;
		}
		controller.shutdown();
		final Logger log = LoggerFactory.getLogger("FastMqBroker");
		log.info("Broker stop successfully");
	}
}
