package com.brabelor.fast.mq.support.consumer.listener;

import org.apache.rocketmq.client.consumer.listener.ConsumeOrderlyContext;

import org.apache.rocketmq.common.message.MessageExt;

import java.util.List;

/**
 * 顺序消费监听器
 * 
 */
public interface MessageListenerOrderly extends MessageListener {
	/**
	 * 顺序消费一批消息，返回消费结果
	 */
	ConsumeOrderlyStatus consumeMessage(final List<MessageExt> msgs, final ConsumeOrderlyContext context);
}
