/*
 * Listens on the DATAIMP_MONITOR topic and passes each data-import trigger message to a fixed pool
 * of eight worker threads. The private constructor registers a ConsumerCallbackListener through
 * the framework's IConsumer service and keeps the returned push consumer in the inherited
 * defaultMQPushConsumer field. The listener decodes the message body as UTF-8, binds it to
 * DataimpTriggerMessage and submits a DataimpTriggerHandleThread, so the import work runs off the
 * consumer thread.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.automatic.schedule.msghandle.DataimpTriggerHandleThread;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.message.DataimpTriggerMessage;
import com.brabelor.fast.task.task.consumer.TaskExecuteResultConsumer;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.YSSThreadFactory;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据导入触发的接受消息流程
 * 1、监听是否有消息发送过来
 * 2、有消息就进行收消息
 * 3、消息内容为空？跳过本次消息的消费
 * 4、消息内容不为空？添加到线程池
 * 5、线程执行数据导入触发流程
 *
 */
public class DataimpTriggerConsumer extends BaseConsumer {

    /**
     * Static fields initialize in textual order, so this instance is built while LOGGER and
     * executor are still null; the constructor must not use them, and only the listener touches
     * them later.
     */
    private static DataimpTriggerConsumer instance = new DataimpTriggerConsumer();

    private static final Logger LOGGER = LogManager.getLogger(TaskExecuteResultConsumer.class);

    /**
     * Shared by every delivery: at most eight trigger handlers run at once, and further
     * submissions wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(8, new YSSThreadFactory("automatic_ExecuteClear"));


    private DataimpTriggerConsumer() {

        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.DATAIMP_MONITOR, new ConsumerCallbackListener());
        try {
            // A failed subscription is rethrown unchecked, which during class initialization
            // reaches the first getInstance caller as an initialization error.
            defaultMQPushConsumer = consumer.consumeQueueMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    public static DataimpTriggerConsumer getInstance() {
        return instance;
    }

    /**
     * 任务执行监听器
     */
    class ConsumerCallbackListener implements YssMsgListener {

        public ConsumerCallbackListener() {

        }

        @Override
        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {

            if (msgs != null && !msgs.isEmpty()) {
                String taskExecResult = null;
                try {
                    // Only the first message of the batch is decoded, and the whole batch is still
                    // acknowledged at the end.
                    taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    //  这里不可能
                    LOGGER.log("数据导入触发流程消费者:{}接收消息出错，原因是{}", TaskHolder.SCHEDULED_ID, e.getMessage());
                }

                if (!StringUtil.IsNullOrEmpty(taskExecResult)) {

                    DataimpTriggerMessage resultMsg = JsonUtil.toBean(taskExecResult, DataimpTriggerMessage.class);

                    if (resultMsg == null) {
                        LOGGER.log("接收数据导入触发消息有误，无法转换成DataimpTriggerMessage，消息内容【" + taskExecResult + "】，将略过本条消息消费");
                        // Unparseable JSON is acknowledged rather than retried, so the broker does
                        // not deliver it again.
                        return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                    }

                    try {
                        // Submission only queues the work; an exception thrown later by the
                        // handler runs on a pool thread and is not caught here.
                        executor.execute(new DataimpTriggerHandleThread(resultMsg));
                    } catch (Exception e) {
                        logger.error("接收数据导入消息执行任务出错", e);
                    }

                }
            }
            // Every path returns CONSUME_SUCCESS, including empty batches and failed submissions,
            // so no message is redelivered for retry.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }

}
