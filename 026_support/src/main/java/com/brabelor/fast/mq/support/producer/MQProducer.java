package com.brabelor.fast.mq.support.producer;

import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.remoting.exception.RemotingException;
import org.apache.rocketmq.client.MQAdmin;

import java.util.List;

/**
 * Synchronous send returns a SendResult, callback send reports through SendCallback, and
 * sendOneway drops the result. Each style can let the producer pick the queue, take a given
 * MessageQueue, or use one chosen by a MessageQueueSelector.
 */
public interface MQProducer extends MQAdmin {
    /**
     * Of the lifecycle pair, only start declares MQClientException; shutdown declares no checked
     * exception.
     */
    void start() throws MQClientException;

    void shutdown();

    /**
     * 获取主题的消息发布队列
     */
    List<MessageQueue> fetchPublishMessageQueues(final String topic) throws MQClientException;

    /**
     * 同步发送消息
     *
     * @param msg
     */
    SendResult send(final Message msg) throws MQClientException, RemotingException, MQBrokerException,
            InterruptedException;

    /**
     * 同步发送消息
     *
     * @param msg
     * @param timeout 超时时间
     */
    SendResult send(final Message msg,
                    final long timeout) throws MQClientException, RemotingException,
            MQBrokerException, InterruptedException;

    /**
     * 异步发送消息
     *
     * @param msg
     * @param sendCallback 回调
     */
    void send(final Message msg, final SendCallback sendCallback) throws MQClientException, RemotingException,
            InterruptedException;

    /**
     * 异步发送消息
     *
     * @param msg
     * @param sendCallback
     * @param timeout
     */
    void send(final Message msg, final SendCallback sendCallback,
              final long timeout)
            throws MQClientException, RemotingException, InterruptedException;

    /**
     * 不关注发送结果
     *
     * @param msg
     */
    void sendOneway(final Message msg) throws MQClientException, RemotingException,
            InterruptedException;

    /**
     * 根据指定单个 MessageQueue 发送
     *
     * @param msg
     * @param mq
     */
    SendResult send(final Message msg, final MessageQueue mq)
            throws MQClientException, RemotingException, MQBrokerException,
            InterruptedException;

    /**
     * 根据指定单个 MessageQueue 发送
     *
     * @param msg
     * @param mq
     * @param timeout
     */
    SendResult send(final Message msg, final MessageQueue mq,
                    final long timeout) throws MQClientException, RemotingException,
            MQBrokerException, InterruptedException;

    /**
     * 根据指定单个 MessageQueue 异步发送
     *
     * @param msg
     * @param mq
     * @param sendCallback
     */
    void send(final Message msg, final MessageQueue mq, final SendCallback sendCallback)
            throws MQClientException, RemotingException, InterruptedException;

    /**
     * 根据指定单个 MessageQueue 异步发送
     *
     * @param msg
     * @param mq
     * @param sendCallback
     * @param timeout
     */
    void send(final Message msg, final MessageQueue mq, final SendCallback sendCallback,
              final long timeout)
            throws MQClientException, RemotingException, InterruptedException;

    /**
     * 不管发送结果
     *
     * @param msg
     * @param mq
     */
    void sendOneway(final Message msg,
                    final MessageQueue mq) throws MQClientException, RemotingException,
            InterruptedException;

    /**
     * 根据选择器指定的 MessageQueue 发送
     *
     * @param msg
     * @param selector
     * @param arg
     */
    SendResult send(final Message msg, final MessageQueueSelector selector, final Object arg)
            throws MQClientException, RemotingException, MQBrokerException,
            InterruptedException;

    /**
     * 根据选择器指定的 MessageQueue 发送
     *
     * @param msg
     * @param selector
     * @param arg
     * @param timeout
     */
    SendResult send(final Message msg, final MessageQueueSelector selector, final Object arg,
                    final long timeout) throws MQClientException, RemotingException, MQBrokerException,
            InterruptedException;

    /**
     * 根据选择器指定的 MessageQueue 异步发送
     * @param msg
     * @param selector
     * @param arg
     * @param sendCallback
     */
    void send(final Message msg, final MessageQueueSelector selector, final Object arg,
              final SendCallback sendCallback) throws MQClientException, RemotingException, InterruptedException;

    /**
     * 根据选择器指定的 MessageQueue 异步发送
    * @param msg
    * @param selector
    * @param arg
    * @param sendCallback
    * @param timeout
     */
    void send(final Message msg, final MessageQueueSelector selector, final Object arg,
              final SendCallback sendCallback, final long timeout)
            throws MQClientException, RemotingException, InterruptedException;

    /**
     * 不管发送结果
    * @param msg
    * @param selector
     * @param arg
     */
    void sendOneway(final Message msg, final MessageQueueSelector selector, final Object arg)
            throws MQClientException, RemotingException, InterruptedException;

    /**
     * arg is the business data handed to branchExecuter's executeLocalTransactionBranch together
     * with msg. Unlike the other sends, only MQClientException is declared here.
     */
    TransactionSendResult sendMessageInTransaction(final Message msg,
                                                   final LocalTransactionExecuter branchExecuter,
                                                   final Object arg) throws MQClientException;
}
