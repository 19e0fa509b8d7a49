/*
 * Pairs a topic with the listener that receives its messages. IFrameworkSubscriberController takes
 * it for broadcast and queue subscriptions, and ConsumeMsgThreadVo extends it with thread bounds.
 */
package com.brabelor.framework.api.msgcenter.vo;

import com.brabelor.framework.msg.mq.TopicListener;

/** A topic and the listener of its messages. */
public class ConsumeMsgVo {

	private String topic;
	private TopicListener listener;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public TopicListener getListener() {
		return listener;
	}

	public void setListener(TopicListener listener) {
		this.listener = listener;
	}
}
