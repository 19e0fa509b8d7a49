package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.common.message.MessageQueue;

import java.util.Set;

/**
 * 消息队列变更监听器.
 */
public interface MessageQueueListener {

    /**
     * The callback of message queue change
     */
    void messageQueueChanged(String topic, Set<MessageQueue> mqAll, Set<MessageQueue> mqDivided);

}
