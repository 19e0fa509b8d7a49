package com.brabelor.fast.mq.support.consumer.listener;

/**
 * 消息消费监听器
 */
public interface MessageListener {
}
