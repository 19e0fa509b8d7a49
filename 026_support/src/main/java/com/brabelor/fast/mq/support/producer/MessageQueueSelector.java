/*
 * Contract for choosing one queue out of a topic's candidate list for a message, guided by a
 * caller-supplied argument.
 */
package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.message.MessageQueue;

import java.util.List;

public interface MessageQueueSelector {
    MessageQueue select(final List<MessageQueue> mqs, final Message msg, final Object arg);
}
