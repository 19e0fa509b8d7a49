package com.brabelor.fast.mq.support.consumer;

import com.brabelor.fast.mq.common.exception.MQBrokerException;
import com.brabelor.fast.mq.common.exception.MQClientException;
import com.brabelor.fast.mq.common.message.MessageExt;
import com.brabelor.fast.mq.common.message.MessageQueue;
import com.brabelor.fast.mq.common.remoting.exception.RemotingException;
import com.brabelor.fast.mq.support.MQAdmin;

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
