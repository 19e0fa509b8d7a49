/*
 * Carries one bus message arriving from the host, with its topic, tag, text body and born time. It
 * is a plain bean with no validation.
 */
package com.brabelor.fast.mq.support.fomp.pojo;

/**
 * A bus message received from the host (shell mode), addressed to the listener registered under listenerKey.
 */
public class MessageFromFomp {
	private String listenerKey;
	private String topic;
	private String tag;
	private String message;
	/**
	 * As a primitive long, it stays 0 when the sender leaves it out.
	 */
	private long bornTimestamp;

	public String getListenerKey() {
		return listenerKey;
	}

	public void setListenerKey(String listenerKey) {
		this.listenerKey = listenerKey;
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getBornTimestamp() {
		return bornTimestamp;
	}

	public void setBornTimestamp(long bornTimestamp) {
		this.bornTimestamp = bornTimestamp;
	}
}
