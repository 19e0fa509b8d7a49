package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.remoting.exception.RemotingException;
import org.apache.rocketmq.client.MQAdmin;

import java.util.Set;

/**
 * MQ 消费者
 */
public interface MQConsumer extends MQAdmin {


    /**
     * 回退消息
     */
    @Deprecated
    void sendMessageBack(final MessageExt msg, final int delayLevel) throws RemotingException, MQBrokerException,
            InterruptedException, MQClientException;

    /**
     * 回退消息
     */
    void sendMessageBack(final MessageExt msg, final int delayLevel, final String brokerName)
            throws RemotingException, MQBrokerException, InterruptedException, MQClientException;

    /**
     * 订阅主题的消息队列消息集.
     */
    Set<MessageQueue> fetchSubscribeMessageQueues(final String topic) throws MQClientException;
}
