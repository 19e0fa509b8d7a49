/*
 * Listens for scheduler-run completion messages and hands each one to the waiting in-process
 * scheduler. One eagerly built singleton registers a consumer on the task-scheduler topic through
 * consumeBroadCastMsg. Its callback decodes the message body as JSON, takes the matching scheduler
 * out of TaskHolder's shared maps and calls complete on that scheduler's job. A scheduler must be
 * put into those maps before its completion message arrives, or the message finds nothing and has
 * no effect.
 */
package com.brabelor.fast.task.coordinator.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.fast.task.support.task.pojo.TaskCompleteMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 功能说明：消费任务调度方案执行完成消息消费类
 */
public class TaskCompleteConsumer extends BaseConsumer {

    /**
     * Built during class initialization, so the subscription starts the first time the class is
     * touched; a broker failure surfaces as an ExceptionInInitializerError wrapping the
     * YssRuntimeException.
     */
    private static TaskCompleteConsumer instance = new TaskCompleteConsumer();

    private TaskCompleteConsumer() {
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.TASKSCHEDULER,
                new ConsumerCallbackListener());
        try {
            // Caps this listener at five consumer threads.
            consumerReqInfo.setMaxConsumerThread(5);
            defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    /**
     * 静态方法获取实例
     */
    public static TaskCompleteConsumer getInstance() {
        return instance;
    }

    /**
     * 功能说明：消费任务调度方案执行完成消息消费回调
     */
    class ConsumerCallbackListener implements YssMsgListener {
        public ConsumerCallbackListener() {}

        public ConsumeConcurrentlyStatus consumeMessage(
                List<MessageExt> msgs,
                ConsumeConcurrentlyContext context) {

            // Only the first message of a batch is read, and only when its tag is Complete; any
            // other tag on the same topic falls through to the success return.
            if (msgs != null && !msgs.isEmpty() && "Complete".equals(msgs.get(0).getTags())) {
                logger.log("调度器：{} 接收到任务调度方案执行完成消息。", TaskHolder.SCHEDULED_ID);

                String taskExecResult = null;

                try {
                    taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    logger.log("调度器：{} 处理接收到的任务调度方案执行完成消息出错，原因是：{}",
                            TaskHolder.SCHEDULED_ID, e);
                }

                if (!StringUtil.IsNullOrEmpty(taskExecResult)) {
                    TaskCompleteMessage taskMessage = JsonUtil.toBean(taskExecResult, TaskCompleteMessage.class);
                    TaskScheduler taskScheduler = null;

                    // Removing rather than reading means a repeated message for the same run finds
                    // no entry and completes no job twice. The execute id is tried first, and the
                    // ignore code only when that id has no entry: a message whose executeId was
                    // never registered but whose ignoreCode was resolves to the ignored scheduler.
                    taskScheduler = TaskHolder.executeSchedulers.remove(taskMessage.getExecuteId());
                    if (taskScheduler == null) {
                        taskScheduler = TaskHolder.ignoreSchedulers.remove(taskMessage.getIgnoreCode());
                    }

                    if (taskScheduler != null)
                        taskScheduler.getJob().complete(taskMessage.getCompleteDate());

                }
            }

            // Success is returned on every path, so a message is never redelivered, even one that
            // matched no scheduler.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }
}
