package com.brabelor.framework.msg.mq;

/** Receives the messages of a subscribed topic. */
public interface TopicListener {

	void doMessage(String msg);
}
