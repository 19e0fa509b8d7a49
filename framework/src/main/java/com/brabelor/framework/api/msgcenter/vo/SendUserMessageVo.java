/*
 * JSON body of the publisher's /sendUserMessage route: a user message and the topic it is
 * published on.
 */
package com.brabelor.framework.api.msgcenter.vo;

import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/** A user message and its topic. */
public class SendUserMessageVo {

	/**
	 * Jackson cannot build the UserMessage interface, so this names UserMessageImpl as the class
	 * to create from the JSON.
	 */
	@JsonDeserialize(as = UserMessageImpl.class)
	private UserMessage msg;
	private String topic;

	public UserMessage getMsg() {
		return msg;
	}

	public void setMsg(UserMessage msg) {
		this.msg = msg;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}
}
