/*
 * Receives broadcast STOP_DISPATCH messages on the task-scheduler topic, so every node gets a
 * copy. Only the node whose TaskHolder.executeSchedulers contains the message's execute id asks
 * the BPM service to stop that process instance; the other nodes log and ignore it. Every outcome,
 * including a parse or BPM failure, is acknowledged with CONSUME_SUCCESS, so a stop message is
 * never retried.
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
import com.brabelor.fast.task.support.task.pojo.DispatchStopMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.List;

public class DispatchStopConsumer extends BaseConsumer {
    /**
     * This is assigned before the static logger below, which the constructor does not use.
     */
    private static DispatchStopConsumer instance = new DispatchStopConsumer();
    /**
     * This static field hides the inherited instance logger, so logger calls in the listener go
     * through it.
     */
    protected static Logger logger = LogManager.getLogger(TaskOperationConsumer.class);

    private DispatchStopConsumer() {

        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerCallbackListener callbackListener = new ConsumerCallbackListener();
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.TASKSCHEDULER, callbackListener);
        try {
            // The tag filter is set before subscribing, so only STOP_DISPATCH messages are
            // requested from the topic.
            consumerReqInfo.setTag("STOP_DISPATCH");
            this.defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }


    }

    public static DispatchStopConsumer getInstance() {
        return instance;
    }

    class ConsumerCallbackListener implements YssMsgListener {
        @Override
        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
            try {
                // The tag is checked again on receipt. Only the first message of a batch is read.
                if (msgs != null && !msgs.isEmpty() && "STOP_DISPATCH".equals(msgs.get(0).getTags())) {
                    String taskExecResult = null;
                    taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");

                    if (!StringUtil.IsNullOrEmpty(taskExecResult)) {
                        // 解析停止调度消息
                        DispatchStopMessage dispatchStopMessage = JsonUtil.toBean(taskExecResult, DispatchStopMessage.class);
                        String planCode = dispatchStopMessage.getPlanCode();
                        String executeId = dispatchStopMessage.getExecuteId();
                        // executeSchedulers is keyed by execute id, and only the node that started
                        // this run holds the entry.
                        if (TaskHolder.executeSchedulers.containsKey(executeId)) {
                            // A new BPM service is created for each stop request, and the stop
                            // uses the plan code together with the execute id.
                            IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
                            bpmService.stopSepcProcessInst(planCode, executeId);
                        } else {
                            logger.info("方案不是本节点发起调度，不处理停止消息");
                        }
                    }

                }

            } catch (Exception e) {
                // Errors are logged and swallowed, and the method still returns CONSUME_SUCCESS
                // below.
                logger.log("解析任务调度同步消息出错！", e);
            }
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }
}
