/*
 * Declares a push-style consumer on top of MQConsumer, grouping lifecycle control, listener
 * registration, topic and tag subscription, consumer thread-pool sizing, and pausing or resuming
 * delivery. Two listener kinds, concurrent and orderly, each have an overload beside the
 * deprecated general one.
 */
package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.consumer.listener.MessageListener;
import com.brabelor.fast.mq.support.consumer.listener.MessageListenerConcurrently;
import com.brabelor.fast.mq.support.consumer.listener.MessageListenerOrderly;

/**
 * Push 消费者 接口
 */
public interface MQPushConsumer extends MQConsumer {

    /**
     * 启动消费者.
     *
     * @throws MQClientException 启动异常
     */
    void start() throws MQClientException;

    /**
     * 关闭消费者
     */
    void shutdown();

    /**
     * 注册消息监听器
     */
    @Deprecated
    void registerMessageListener(MessageListener messageListener);

    /**
     * Overload for concurrent listeners; the overload used is fixed at compile time by the
     * argument's declared type.
     */
    void registerMessageListener(final MessageListenerConcurrently messageListener);

    /**
     * Overload for orderly listeners; an argument declared only as MessageListener reaches the
     * deprecated overload instead.
     */
    void registerMessageListener(final MessageListenerOrderly messageListener);

    /**
     * 订阅 Topic
     */
    void subscribe(String topic, String subExpression) throws MQClientException;

    /**
     * 订阅 Topic
     */
    void subscribe(final String topic, final String fullClassName, final String filterClassSource) throws MQClientException;

    /**
     * 取消订阅 Topic
     */
    void unsubscribe(final String topic);

    /**
     * 取消订阅的Topic的tag
     *
     * @param topic         topic，不能为null
     * @param subExpression 订阅的Tag表达式,null表示订阅所有
     */
    void unsubscribeTag(final String topic, final String subExpression);

    /**
     * 修改消费线程池核心线程数
     */
    void updateCorePoolSize(int corePoolSize);

    /**
     * 暂停消费消息
     */
    void suspend();

    /**
     * 恢复消费消息
     */
    void resume();

}
