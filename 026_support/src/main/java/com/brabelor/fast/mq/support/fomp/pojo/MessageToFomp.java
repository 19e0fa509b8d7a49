/*
 * Carries one outgoing bus message, with an id, topic, tag and text body. It is a plain bean with
 * no validation.
 */
package com.brabelor.fast.mq.support.fomp.pojo;

/**
 * A bus message handed to the host (shell mode) for sending.
 */
public class MessageToFomp {
	/**
	 * Nothing here generates the id, so it holds whatever the caller sets, or null.
	 */
	private String id;
	private String topic;
	private String tag;
	private String message;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
}
