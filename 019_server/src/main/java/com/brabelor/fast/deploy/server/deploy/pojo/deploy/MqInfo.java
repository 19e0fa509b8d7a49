/*
 * Carries a server's mq.xml settings as plain strings, through getters and setters that do no
 * checks. Flags, ports and ids stay as text that callers must read or parse themselves. Every
 * field is null until its setter is called, because nothing here supplies a default. Setting a
 * field again simply overwrites the earlier value.
 */
package com.brabelor.fast.deploy.server.deploy.pojo.deploy;

/**
 * 服务器的mq.xml配置信息
 */
public class MqInfo {
	/**
	 * These three flags hold whatever text the source gave; nothing here turns them into booleans.
	 */
	private String startFastMq;
	private String useFastMq;
	private String isFastMqCluster;
	/**
	 * Two address settings, the second with the Internet suffix, kept side by side as unparsed
	 * text.
	 */
	private String mqNamesrvAddr;
	private String mqNamesrvAddrInternet;
	/**
	 * Broker settings follow; the listen port and the id are strings too, so a non-numeric value
	 * is stored as is.
	 */
	private String brokerStartFlag;
	private String brokerListenPort;
	private String brokerClusterName;
	private String brokerName;
	private String brokerId;
	private String brokerIP;
	/**
	 * Storage locations are kept as given, with no check that the paths exist.
	 */
	private String storePathRootDir;
	private String storePathCommitLog;
	private String consumerOffsetLocation;

	public String getStartFastMq() {
		return startFastMq;
	}

	public void setStartFastMq(String startFastMq) {
		this.startFastMq = startFastMq;
	}

	public String getUseFastMq() {
		return useFastMq;
	}

	public void setUseFastMq(String useFastMq) {
		this.useFastMq = useFastMq;
	}

	public String getIsFastMqCluster() {
		return isFastMqCluster;
	}

	public void setIsFastMqCluster(String isFastMqCluster) {
		this.isFastMqCluster = isFastMqCluster;
	}

	public String getMqNamesrvAddr() {
		return mqNamesrvAddr;
	}

	public void setMqNamesrvAddr(String mqNamesrvAddr) {
		this.mqNamesrvAddr = mqNamesrvAddr;
	}

	public String getMqNamesrvAddrInternet() {
		return mqNamesrvAddrInternet;
	}

	public void setMqNamesrvAddrInternet(String mqNamesrvAddrInternet) {
		this.mqNamesrvAddrInternet = mqNamesrvAddrInternet;
	}

	public String getBrokerStartFlag() {
		return brokerStartFlag;
	}

	public void setBrokerStartFlag(String brokerStartFlag) {
		this.brokerStartFlag = brokerStartFlag;
	}

	public String getBrokerListenPort() {
		return brokerListenPort;
	}

	public void setBrokerListenPort(String brokerListenPort) {
		this.brokerListenPort = brokerListenPort;
	}

	public String getBrokerClusterName() {
		return brokerClusterName;
	}

	public void setBrokerClusterName(String brokerClusterName) {
		this.brokerClusterName = brokerClusterName;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	public String getBrokerId() {
		return brokerId;
	}

	public void setBrokerId(String brokerId) {
		this.brokerId = brokerId;
	}

	public String getBrokerIP() {
		return brokerIP;
	}

	public void setBrokerIP(String brokerIP) {
		this.brokerIP = brokerIP;
	}

	public String getStorePathRootDir() {
		return storePathRootDir;
	}

	public void setStorePathRootDir(String storePathRootDir) {
		this.storePathRootDir = storePathRootDir;
	}

	public String getStorePathCommitLog() {
		return storePathCommitLog;
	}

	public void setStorePathCommitLog(String storePathCommitLog) {
		this.storePathCommitLog = storePathCommitLog;
	}

	public String getConsumerOffsetLocation() {
		return consumerOffsetLocation;
	}

	public void setConsumerOffsetLocation(String consumerOffsetLocation) {
		this.consumerOffsetLocation = consumerOffsetLocation;
	}
}
