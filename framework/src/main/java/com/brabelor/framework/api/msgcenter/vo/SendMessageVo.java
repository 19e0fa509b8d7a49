/*
 * JSON body of the publisher's /send route: the message text and the name of the topic it is
 * published on.
 */
package com.brabelor.framework.api.msgcenter.vo;

/** A text message and its topic. */
public class SendMessageVo {

	private String msg;
	private String topic;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
}
