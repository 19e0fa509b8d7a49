/*
 * Plain data holder for one index value with its index, topic, key and node fields, with getters
 * and setters only.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** One analyser result of an index, stored in the index's analyzer collection. */
public class MonitorResult extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String indexCode;
	private String indexName;
	/**
	 * Application and topology ids are plain strings, and no link between them is checked here.
	 */
	private String applicationId;
	private String topologyId;
	private String topic;
	private String key;
	private String ip;
	/**
	 * An Integer, so it may be null, while the time fields cannot be.
	 */
	private Integer port;
	/**
	 * Times are primitive longs here, unlike the Date fields of MonitorMessage, so an unset one
	 * reads 0.
	 */
	private long streamTime;
	private long dbTime;
	/**
	 * Typed as Object, so the stored type is up to the caller and readers must cast it.
	 */
	private Object value;

	public String getIndexCode() {
		return indexCode;
	}

	public void setIndexCode(String indexCode) {
		this.indexCode = indexCode;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getTopologyId() {
		return topologyId;
	}

	public void setTopologyId(String topologyId) {
		this.topologyId = topologyId;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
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

	public long getStreamTime() {
		return streamTime;
	}

	public void setStreamTime(long streamTime) {
		this.streamTime = streamTime;
	}

	public long getDbTime() {
		return dbTime;
	}

	public void setDbTime(long dbTime) {
		this.dbTime = dbTime;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
