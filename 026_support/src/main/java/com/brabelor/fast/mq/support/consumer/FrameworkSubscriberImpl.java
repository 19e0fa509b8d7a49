/*
 * Subscription calls turn a topic name and listener into a ConsumerReqInfo, obtain a push consumer
 * from ConsumerImpl in broadcast or queue mode with this object as callback, and store the
 * listener. Batches arrive at consumeMessage, which queues the decoded body on a static pool that
 * calls the stored listener.
 */
package com.brabelor.fast.mq.support.consumer;

import org.apache.rocketmq.common.consumer.ConsumeFromWhere;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bridges framework topic subscriptions to an MQ push consumer. An instance holds one listener and
 * one consumer, and each consumeMsg call replaces both fields; shutdown also closes the consumers
 * of earlier calls.
 */
public class FrameworkSubscriberImpl implements IFrameworkSubscriber, YssMsgListener {
    static final Logger log = LoggerFactory.getLogger("FastMqClient");
    /**
     * Only the latest listener is kept; every consumer of this instance and every queued pool task
     * delivers to whatever this holds when the task runs.
     */
    TopicListener topicListener;

    /**
     * Null before the first call and after a call whose consumer creation failed.
     */
    DefaultMQPushConsumer dpc = null;
    // Consumers of earlier consumeMsg calls on this instance (CacheSubscriber subscribes one
    // instance to two topics); they keep consuming and are closed by shutdown().
    private final List<DefaultMQPushConsumer> earlierDpcs = new CopyOnWriteArrayList<DefaultMQPushConsumer>();

    @Override
    public void consumeMsg(String topic, TopicListener listener) throws MessageQueueException {
        consumeMsg(topic, listener, 1, 1);
    }

    /**
     * Shared by all instances: at most 20 threads, with no minimum of spare threads.
     */
    private static StandardThreadExecutor executor = new StandardThreadExecutor();

    static {
        executor.setMaxThreads(20);
        executor.setMinSpareThreads(0);
        executor.setNamePrefix("FrameworkSubscriberImpl_ExecListener");
        try {
            executor.start();
        } catch (LifecycleException e) {

        }
    }

    @Override
    public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
        try {
            String logs = msgs.toString();
            logs = PreventInjectionUtility.logForging(logs);
            log.info(logs);
            // Only the first message's body is decoded and passed on; an empty batch throws here
            // and ends in RECONSUME_LATER.
            String msg = new String(msgs.get(0).getBody(), "UTF-8");
            // With no listener the batch is left for redelivery.
            if (topicListener == null) {
                return ConsumeConcurrentlyStatus.RECONSUME_LATER;
            }
            // 在线程池中异步处理消息
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    topicListener.doMessage(msg);
                }
            });
            // Success is reported once the task is queued, so an exception inside doMessage does
            // not cause redelivery.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        } catch (Exception e) {
            log.error("缓存消息消费失败，将延后消费此条消息，原因：" + e.getMessage());
            return ConsumeConcurrentlyStatus.RECONSUME_LATER;
        }
    }

    @Override
    public void shutdown() {
        // The list is cleared so a second shutdown does not close earlier consumers again.
        for (DefaultMQPushConsumer earlier : earlierDpcs) {
            earlier.shutdown();
        }
        earlierDpcs.clear();
        if (dpc == null) {
            log.info("关闭消费者异常，入参错误");
            return;
        }
        dpc.shutdown();
    }

    @Override
    public void consumeMsg(String topic, TopicListener listener, int minThread, int maxThread) throws MessageQueueException {
        consumeMsg(topic, listener, minThread, maxThread, false);
    }

    private void consumeMsg(String topic, TopicListener listener, int minThread, int maxThread, boolean isQueue)
            throws MessageQueueException {
        // Returns before any field changes, so the previous listener and consumer stay active.
        if (null == listener || StringUtil.IsNullOrEmpty(topic)) {
            log.warn("null info exist, will be do nothing");
            return;
        }

        IConsumer consumer = new ConsumerImpl();

        // valueOf matches constant names, not strings: CONSUME_EXCEPTION throws
        // IllegalArgumentException while TOPIC_BROADCAST_CONSUME_EXCEPTION works; the unchecked
        // exception leaves the fields unchanged.
        ConsumerReqInfo req = new ConsumerReqInfo(TopicConstants.valueOf(topic), this);

        // Zero or negative counts leave the request's own settings.
        if (minThread > 0) {
            req.setMinConsumerThread(minThread);
        }
        if (maxThread > 0) {
            req.setMaxConsumerThread(maxThread);
        }
        // For example, listener class a.b.Foo gives the instance name A_B_FOO, and a.b.Foo$1 gives
        // A_B_FOO-1 ('$' is not allowed in a group name).
        req.setInstanceName(listener.getClass().getName().toUpperCase().replaceAll("\\.", "_").replaceAll("\\$", "-"));
        // 只监听修改后消息
        req.setFirstOnLineConsumeLocation(ConsumeFromWhere.CONSUME_FROM_LAST_OFFSET);
        // 使本地开发WAR和领域同时连接MQ服务
        if (!YssContextFactory.getInstance().getOSGI()) {
            // Outside OSGi the name becomes, e.g., PLATFORM_A_B_FOO, which differs from the name
            // the same listener gets under OSGi.
            req.setInstanceName("PLATFORM_" + req.getInstanceName());
        }
        // Listener and old consumer are switched before creation, so after a failure the new
        // listener is current, dpc is null, and shutdown still reaches the old consumer.
        topicListener = listener;
        if (dpc != null) {
            earlierDpcs.add(dpc);
            dpc = null;
        }
        try {
            if (isQueue) {
                dpc = consumer.consumeQueueMsg(req);
            } else {
                dpc = consumer.consumeBroadCastMsg(req);
            }
            // A null consumer and an MQClientException both surface as MessageQueueException.
            if (dpc == null) {
                log.error("消息总线错误，请检查订阅的参数是否正确。");
                throw new MessageQueueException("消息总线错误，请检查订阅的参数是否正确。");
            }
        } catch (MQClientException e) {
            log.error(e.getMessage(), e);
            throw new MessageQueueException("消息总线错误：" + e.getMessage(), e);
        }
    }

    @Override
    public void consumeQueueMsg(String topic, TopicListener listener) throws MessageQueueException {
        // Same defaults as two-argument consumeMsg, but through consumeQueueMsg.
        consumeMsg(topic, listener, 1, 1, true);
    }

}
