package com.brabelor.fast.mq.support.reqvo;

/**
 * Common part of the bus requests: the topic, an optional tag and an optional name server address
 * of another cluster.
 */
public class ReqInfo {
	private String topic;
	private String tag;
	private String remoteAddr;

	public ReqInfo() {
	}

	public ReqInfo(String topic) {
		this.topic = topic;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getRemoteAddr() {
		return remoteAddr;
	}

	public void setRemoteAddr(String remoteAddr) {
		this.remoteAddr = remoteAddr;
	}
}
