package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.client.consumer.PullTaskContext;

import org.apache.rocketmq.common.message.MessageQueue;

/**
 * Callback interface for MQ pull consumer
 */
public interface PullTaskCallback {
    /**
     * Invoked for one message queue with its pull task context.
     */
    void doPullTask(final MessageQueue mq, final PullTaskContext context);
}
