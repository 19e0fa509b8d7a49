/*
 * Holds the MQ settings in static fields behind static accessors, so one set of values is shared
 * by every user of this class within its class loader. The static initializer calls init, so the
 * defaults are in place before any getter can run. init can be called again later to reset every
 * field, after which the setters overwrite single values. Getters and setters do no checking and
 * take no locks.
 */
package com.brabelor.fast.mq.common;

/**
 * Process-wide FastMQ settings: filled from mq.xml by FastMqConfigUtil, read by the clients and by
 * the embedded name server and broker start-up.
 */
public class FastMqConfig {
	/**
	 * Apart from being declared, the fields get their values only in init, which the static block
	 * runs once at class initialization.
	 */
	private static boolean startFastMq;
	private static String namesrvAddress;
	private static String namesrvAddressInternet;
	private static String middlewareAddress;
	private static int namesrvListenPort;
	private static int serverSelectorThreads;
	private static int serverWorkerThreads;
	private static String mqHome;
	private static boolean autoCreateTopicEnable;
	private static int sendMessageThreadPoolNums;
	private static int pullMessageThreadPoolNums;
	private static int clientManageThreadPoolNums;
	private static int defaultTopicQueueNums;
	private static int brokerListenPort;
	private static String brokerClusterName;
	private static String brokerName;
	private static long brokerId;
	private static String brokerIp;
	private static int fileReservedTime;
	private static String storePathRootDir;
	private static String storePathCommitLog;
	private static int flushIntervalCommitLog;
	private static int flushIntervalConsumeQueue;
	private static String flushDiskType;
	private static int socketSndbufSize;
	private static int socketRcvbufSize;
	private static String deleteWhen;
	private static String brokerRole;
	private static String consumerOffsetLocation;

	/** Resets every setting to its default: one local name server on 11911 and one master broker on 10911. */
	public static void init() {
		startFastMq = false;
		// The default address points at the local default listen port set below, but it is a
		// separate string: changing namesrvListenPort later does not update it.
		namesrvAddress = "127.0.0.1:11911";
		// null here means not configured; the internet name server address, middleware address,
		// broker IP, store paths and consumer offset location stay null until a setter assigns
		// them.
		namesrvAddressInternet = null;
		middlewareAddress = null;
		namesrvListenPort = 11911;
		serverSelectorThreads = 3;
		serverWorkerThreads = 8;
		mqHome = "";
		autoCreateTopicEnable = true;
		sendMessageThreadPoolNums = 1;
		// Scales with the machine: with 4 processors this gives 16 + 4 * 2 = 24 pull threads, and
		// with 8 processors it gives 32.
		pullMessageThreadPoolNums = 16 + Runtime.getRuntime().availableProcessors() * 2;
		clientManageThreadPoolNums = 32;
		defaultTopicQueueNums = 8;
		brokerListenPort = 10911;
		brokerClusterName = "FastMqCluster";
		brokerName = "broker-a";
		brokerId = 0;
		brokerIp = null;
		fileReservedTime = 72;
		storePathRootDir = null;
		storePathCommitLog = null;
		flushIntervalCommitLog = 500;
		flushIntervalConsumeQueue = 1000;
		flushDiskType = "ASYNC_FLUSH";
		socketSndbufSize = 65535;
		socketRcvbufSize = 65535;
		deleteWhen = "04";
		brokerRole = "ASYNC_MASTER";
		consumerOffsetLocation = null;
	}

	static {
		// Runs once, when the class is first initialized, so the first call to any accessor
		// already sees the defaults that init sets.
		init();
	}

	/**
	 * Accessors are plain reads and writes of the static fields. A setter accepts any value,
	 * including null or a negative port, and the new value is seen by every later reader.
	 */
	public static boolean isStartFastMq() { return startFastMq; }
	public static void setStartFastMq(boolean v) { startFastMq = v; }
	public static String getNamesrvAddress() { return namesrvAddress; }
	public static void setNamesrvAddress(String v) { namesrvAddress = v; }
	public static String getNamesrvAddressInternet() { return namesrvAddressInternet; }
	public static void setNamesrvAddressInternet(String v) { namesrvAddressInternet = v; }
	public static String getMiddlewareAddress() { return middlewareAddress; }
	public static void setMiddlewareAddress(String v) { middlewareAddress = v; }
	public static int getNamesrvListenPort() { return namesrvListenPort; }
	public static void setNamesrvListenPort(int v) { namesrvListenPort = v; }
	public static int getServerSelectorThreads() { return serverSelectorThreads; }
	public static void setServerSelectorThreads(int v) { serverSelectorThreads = v; }
	public static int getServerWorkerThreads() { return serverWorkerThreads; }
	public static void setServerWorkerThreads(int v) { serverWorkerThreads = v; }
	public static String getMqHome() { return mqHome; }
	public static void setMqHome(String v) { mqHome = v; }
	public static void setAutoCreateTopicEnable(boolean v) { autoCreateTopicEnable = v; }
	public static int getSendMessageThreadPoolNums() { return sendMessageThreadPoolNums; }
	public static void setSendMessageThreadPoolNums(int v) { sendMessageThreadPoolNums = v; }
	public static int getPullMessageThreadPoolNums() { return pullMessageThreadPoolNums; }
	public static void setPullMessageThreadPoolNums(int v) { pullMessageThreadPoolNums = v; }
	public static int getClientManageThreadPoolNums() { return clientManageThreadPoolNums; }
	public static void setClientManageThreadPoolNums(int v) { clientManageThreadPoolNums = v; }
	public static int getDefaultTopicQueueNums() { return defaultTopicQueueNums; }
	public static void setDefaultTopicQueueNums(int v) { defaultTopicQueueNums = v; }
	public static int getBrokerListenPort() { return brokerListenPort; }
	public static void setBrokerListenPort(int v) { brokerListenPort = v; }
	public static String getBrokerClusterName() { return brokerClusterName; }
	public static void setBrokerClusterName(String v) { brokerClusterName = v; }
	public static String getBrokerName() { return brokerName; }
	public static void setBrokerName(String v) { brokerName = v; }
	public static long getBrokerId() { return brokerId; }
	public static void setBrokerId(long v) { brokerId = v; }
	public static String getBrokerIp() { return brokerIp; }
	public static void setBrokerIp(String v) { brokerIp = v; }
	public static void setFileReservedTime(int v) { fileReservedTime = v; }
	public static String getStorePathRootDir() { return storePathRootDir; }
	public static void setStorePathRootDir(String v) { storePathRootDir = v; }
	public static String getStorePathCommitLog() { return storePathCommitLog; }
	public static void setStorePathCommitLog(String v) { storePathCommitLog = v; }
	public static void setFlushIntervalCommitLog(int v) { flushIntervalCommitLog = v; }
	public static void setFlushIntervalConsumeQueue(int v) { flushIntervalConsumeQueue = v; }
	public static void setFlushDiskType(String v) { flushDiskType = v; }
	public static int getSocketSndbufSize() { return socketSndbufSize; }
	public static void setSocketSndbufSize(int v) { socketSndbufSize = v; }
	public static int getSocketRcvbufSize() { return socketRcvbufSize; }
	public static void setSocketRcvbufSize(int v) { socketRcvbufSize = v; }
	public static void setDeleteWhen(String v) { deleteWhen = v; }
	public static void setBrokerRole(String v) { brokerRole = v; }
	public static void setConsumerOffsetLocation(String v) { consumerOffsetLocation = v; }
}
