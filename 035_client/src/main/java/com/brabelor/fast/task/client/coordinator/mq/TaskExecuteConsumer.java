/*
 * Registers a consumer on the task-scheduler topic and passes each "Execute" message to Executor.
 * The consumer is created eagerly as a singleton, through consumeBroadCastMsg. The listener reads
 * only the first message of a batch, decodes its body as UTF-8 JSON into a TaskExecuteMessage and
 * calls Executor.execute. When scheduling is turned off for this executor, it only logs the
 * message. Every return path of the listener reports CONSUME_SUCCESS, and close shuts the
 * underlying consumer down.
 */
package com.brabelor.fast.task.client.coordinator.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.client.executor.Executor;
import com.brabelor.fast.task.support.task.pojo.TaskExecuteMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 
 * @Description 任务执行的消费者
 */

public class TaskExecuteConsumer {

    /**
     * Built during class initialization, so a YssRuntimeException from the constructor surfaces as
     * ExceptionInInitializerError on first use of the class.
     */
    private static TaskExecuteConsumer instance = new TaskExecuteConsumer();

    protected static Logger logger = LogManager.getLogger(TaskExecuteConsumer.class);

    /**
     * Set only by the constructor; close depends on it.
     */
    private DefaultMQPushConsumer defaultMQPushConsumer;

    private TaskExecuteConsumer() {

        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);

        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.TASKSCHEDULER,
                new YssMsgListener() {
                    @Override
                    public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> list,
                            ConsumeConcurrentlyContext consumeConcurrentlyContext) {
                        // 处理消息内容
                        if (list == null || list.isEmpty()) {
                            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                        }
                        // Only list.get(0) is examined; a message with any other tag is
                        // acknowledged without action.
                        if ("Execute".equals(list.get(0).getTags())) {
                            logger.log("执行器:{} 接收到任务执行的消息。", new Object[]{Executor.EXECUTOR_ID});

                            // With scheduling disabled, the message is logged and still
                            // acknowledged.
                            if (!Executor.SCHEDULER_ENABLE) {
                                logger.log("执行器:{} 被设置成不执行任务调度。", new Object[]{Executor.EXECUTOR_ID});
                            } else {
                                try {
                                    // Only the checked UnsupportedEncodingException is caught
                                    // here; exceptions from JSON parsing or Executor.execute leave
                                    // consumeMessage.
                                    String taskExecResult = new String(list.get(0).getBody(), "UTF-8");
                                    //处理执行逻辑
                                    TaskExecuteMessage taskMessage = JsonUtil.toBean(taskExecResult, TaskExecuteMessage.class);

                                    logger.log("执行器:{} 接收到任务执行的消息,执行ID:{}", new Object[]{Executor.EXECUTOR_ID, taskMessage.getExecuteId()});
                                    Executor.execute(taskMessage);
                                } catch (UnsupportedEncodingException e) {
                                    logger.log("执行器:{} 处理接收到的任务执行的消息出错，原因是：{}", new Object[]{Executor.EXECUTOR_ID, e});
                                }
                            }
                        }

                        return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                    }
                });

        try {
            // Min and max are set to the same size, giving a fixed-size consumer thread pool.
            consumerReqInfo.setMaxConsumerThread(Executor.SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE);
            consumerReqInfo.setMinConsumerThread(Executor.SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE);
            // The checked MQClientException is wrapped so the private constructor can throw it
            // unchecked.
            defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    public void close() {
        try {
            // Any exception from shutdown is logged rather than rethrown.
            defaultMQPushConsumer.shutdown();
        } catch (Exception ex) {
            logger.log("关闭消费者出错。", ex);
        }
    }

    public static TaskExecuteConsumer getInstance() {
        return instance;
    }

}
