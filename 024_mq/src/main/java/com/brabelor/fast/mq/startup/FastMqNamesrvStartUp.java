/*
 * Starts an embedded RocketMQ name server configured from FastMqConfig. startNamesrvThread runs
 * startNameSrv on its own thread, waits for it, and rethrows a startup failure recorded by
 * NamesrvThread. startNameSrv sets the JVM-wide socket buffer sizes, builds and initializes the
 * NamesrvController held in the static controller field, reloads the logging setup, registers a
 * one-time shutdown hook and starts the controller. shutdownNamesrv stops the same controller.
 */
package com.brabelor.fast.mq.startup;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import com.brabelor.fast.mq.common.FastMqConfig;
import org.apache.rocketmq.common.MixAll;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.netty.NettySystemConfig;
import org.apache.rocketmq.namesrv.NamesrvController;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.rocketmq.logging.InternalLogger;
import org.apache.rocketmq.logging.InternalLoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FastMqNamesrvStartUp {
	/**
	 * 初始化日志对象
	 */
	final static Logger log = LoggerFactory.getLogger("FastMqNamesrv");
	/** the engine prints its configuration through its own logger type */
	final static InternalLogger propertiesLog = InternalLoggerFactory.getLogger("FastMqNamesrv");
	/**
	 * Name Srv 管理类
	 */
	static NamesrvController controller;
	/**
	 * Exceptions are logged here and kept, so startNamesrvThread can see a failure.
	 */
	static class NamesrvThread extends Thread {
		/**
		 * Written by run and read by the starting thread after join.
		 */
		volatile Exception failure;

		@Override
		public void run() {
			try {
				FastMqNamesrvStartUp.startNameSrv();
			} catch (Exception e) {
				failure = e;
				log.error(e.getMessage(),e);
			}
		}
	}

	/**
	 * Blocks until startNameSrv returns and throws if it failed. Interruption is only logged.
	 */
	public static void startNamesrvThread() {
		try {
			NamesrvThread thread = new NamesrvThread();
			thread.start();
			thread.join();
			// The failure is wrapped in an unchecked exception, since this method declares none.
			if (thread.failure != null) {
				throw new IllegalStateException("Namesrv start up unsuccessfully", thread.failure);
			}
		} catch (InterruptedException e) {
			log.error("Namesrv Thread start up unsuccessfully:" + e.getMessage(), e);
		}
	}

	public static void startNameSrv() throws Exception {
		// Shared static settings; the broker startup writes the same values from FastMqConfig.
		NettySystemConfig.socketSndbufSize = FastMqConfig.getSocketSndbufSize();
		NettySystemConfig.socketRcvbufSize = FastMqConfig.getSocketRcvbufSize();
		final NamesrvConfig namesrvConfig = new NamesrvConfig();
		NettyServerConfig nettyServerConfig = new NettyServerConfig();
		nettyServerConfig.setListenPort(FastMqConfig.getNamesrvListenPort());

		nettyServerConfig.setServerSelectorThreads(FastMqConfig.getServerSelectorThreads());

		nettyServerConfig.setServerWorkerThreads(FastMqConfig.getServerWorkerThreads());

		namesrvConfig.setRocketmqHome(FastMqConfig.getMqHome());

		controller = new NamesrvController(namesrvConfig, nettyServerConfig);

		// Unlike the broker, initialize runs before the logging reload, so a failure here throws
		// without that reload and before any shutdown hook is registered.
		boolean initResult = controller.initialize();
		if (!initResult) {
			controller.shutdown();
			log.info("Namesrv controller init Wrong, has been shutdown");
			throw new Exception("Namesrv controller init Wrong, has been shutdown");
		}
		try {
			// 初始化日志对象
			LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
			JoranConfigurator configurator = new JoranConfigurator();
			configurator.setContext(lc);
			lc.reset();
			// The MQ home must end with a path separator, as the file name is appended directly.
			configurator.doConfigure(FastMqConfig.getMqHome() + "logConfig.xml");
			MixAll.printObjectProperties(propertiesLog, namesrvConfig);
			MixAll.printObjectProperties(propertiesLog, nettyServerConfig);

		} catch (Exception e) {
			// Logged only; startup continues with whatever logging state the reset left.
			log.error("日志配置文件加载错误" + e.getMessage(),e);
		}

		try {
			// synchronized with the hasShutdown flag keeps controller.shutdown to a single run
			// even if the hook runs more than once; the counter logs each invocation.
			Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
				private volatile boolean hasShutdown = false;
				private AtomicInteger shutdownTimes = new AtomicInteger(0);

				@Override
				public void run() {
					synchronized (this) {
						log.info("Namesrv shutdown hook was invoked, " + this.shutdownTimes.incrementAndGet());
						if (!this.hasShutdown) {
							this.hasShutdown = true;
							long begineTime = System.currentTimeMillis();

							controller.shutdown();

							long consumingTimeTotal = System.currentTimeMillis() - begineTime;
							log.info("Namesrv shutdown hook over, consuming time total(ms): " + consumingTimeTotal);

						}
					}
				}
			}, "NamesrvShutdownHook"));

			controller.start();
			log.info("namesrv start successfully");
		} catch (Exception e) {
			log.error("namesrv start unsuccessfully, the exception is:" + e.getMessage(), e);
			// The original cause is logged here and replaced by a generic exception, which
			// NamesrvThread records.
			throw new Exception("namesrv start unsuccessfully");
		}
	}

	/**
	 * Does nothing before startNameSrv has constructed the controller.
	 */
	public static void shutdownNamesrv() {
		if (controller == null) {
			return;
		}
		controller.shutdown();
		final Logger log = LoggerFactory.getLogger("FastMqNamesrv");
		log.info("NameSrv stop successfully");
	}
}
