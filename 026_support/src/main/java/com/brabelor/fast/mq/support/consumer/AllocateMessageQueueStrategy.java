package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.common.message.MessageQueue;

import java.util.List;

/**
 * Splits the queues of one topic among the consumers of a group; the returned list holds the
 * queues assigned to currentCID.
 */
public interface AllocateMessageQueueStrategy {

    /**
     * Allocating by consumer id
     *
     * @param consumerGroup current consumer group
     * @param currentCID current consumer id
     * @param mqAll message queue set in current topic
     * @param cidAll consumer set in current consumer group
     * @return The allocate result of given strategy
     */
    List<MessageQueue> allocate(final String consumerGroup, final String currentCID, final List<MessageQueue> mqAll,
        final List<String> cidAll);

    /**
     * Algorithm name
     *
     * @return The strategy name
     */
    String getName();
}
