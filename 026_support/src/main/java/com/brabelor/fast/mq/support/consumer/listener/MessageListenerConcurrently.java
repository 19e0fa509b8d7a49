package com.brabelor.fast.mq.support.consumer.listener;

import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;

import org.apache.rocketmq.common.message.MessageExt;

import java.util.List;

/**
 * 并发消费监听器
 */
public interface MessageListenerConcurrently extends MessageListener {
	/**
	 * 消费一批消息，返回消费状态
	 */
	ConsumeConcurrentlyStatus consumeMessage(final List<MessageExt> msgs, final ConsumeConcurrentlyContext context);
}
