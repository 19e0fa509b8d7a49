package com.brabelor.framework.api.msgcenter;

/** Makes the messages that are sent to users. */
public final class TopicProducer {

	private TopicProducer() {
	}

	public static UserMessage createNewMessage() {
		return new UserMessageImpl();
	}
}
