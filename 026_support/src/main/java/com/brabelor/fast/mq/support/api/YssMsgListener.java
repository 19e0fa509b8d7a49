/*
 * Named subtype of RocketMQ's concurrent message listener that adds no methods.
 */
package com.brabelor.fast.mq.support.api;

import org.apache.rocketmq.client.consumer.listener.MessageListenerConcurrently;

public interface YssMsgListener extends MessageListenerConcurrently {

}
