/*
 * Plain data holder for one message's metadata and payload, with getters and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo;

import java.util.Date;

import com.brabelor.framework.api.common.co.BasePojo;

/** One probe message of an agent, as it travels through Kafka. */
public class MonitorMessage extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String messageId;
	private String key;
	private String topic;
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int partition;
	private String hostName;
	private String ip;
	/**
	 * An Integer, unlike partition and size, so it may be null.
	 */
	private Integer port;
	/**
	 * Two separate timestamps, both java.util.Date, and neither is derived from the other here.
	 */
	private Date eventTime;
	private Date streamTime;
	/**
	 * Stored as given, and nothing here checks it against the length of data.
	 */
	private int size;
	/**
	 * The payload as a String, and its format is not parsed here.
	 */
	private String data;

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public int getPartition() {
		return partition;
	}

	public void setPartition(int partition) {
		this.partition = partition;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Date getEventTime() {
		return eventTime;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	public Date getStreamTime() {
		return streamTime;
	}

	public void setStreamTime(Date streamTime) {
		this.streamTime = streamTime;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
