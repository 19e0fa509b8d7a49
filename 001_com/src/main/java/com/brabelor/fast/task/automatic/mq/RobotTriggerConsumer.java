/*
 * Listens on the ROBOT_MONITOR_RES topic and routes robot monitor responses by their return code.
 * It starts a RobotTriggerHandleThread on the shared ExecutorPools.robotPool only when the code is
 * "A001". The private constructor subscribes a ConsumerCallbackListener through the IConsumer
 * service and stores the push consumer in the inherited defaultMQPushConsumer field. A message
 * with any other code, an empty body or an unparseable body is acknowledged and dropped.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.msghandle.RobotTriggerHandleThread;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.robot.monitor.MonitorResponseMess;
import com.brabelor.fast.task.task.consumer.TaskExecuteResultConsumer;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 机器人触发的接受消息流程
 * 1、监听是否有消息发送过来
 * 2、有消息就进行收消息
 * 3、消息内容为空？跳过本次消息的消费
 * 4、消息内容不为空？添加到线程池
 * 5、线程执行机器人触发流程
 *
 */
public class RobotTriggerConsumer extends BaseConsumer {

    /**
     * Created before LOGGER is assigned, because static fields initialize in textual order; the
     * constructor therefore does no logging.
     */
    private static RobotTriggerConsumer instance = new RobotTriggerConsumer();

    private static final Logger LOGGER = LogManager.getLogger(TaskExecuteResultConsumer.class);

    private RobotTriggerConsumer() {
        // Any exception, not only client errors, is wrapped unchecked, so a failed subscription
        // makes class initialization fail.
        try {
            IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
            ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.ROBOT_MONITOR_RES, new ConsumerCallbackListener());
            defaultMQPushConsumer = consumer.consumeQueueMsg(consumerReqInfo);
        } catch (Exception e) {
            throw new YssRuntimeException(e);
        }
    }

    public static RobotTriggerConsumer getInstance() {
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
                    // Only the first message body is read; the other messages in the batch are
                    // acknowledged along with it.
                    taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
                    LOGGER.log("收到机器人消息" + taskExecResult);
                } catch (UnsupportedEncodingException e) {
                    //  这里不可能
                    LOGGER.log("机器人触发流程消费者:{}接收消息出错，原因是{}", TaskHolder.SCHEDULED_ID, e.getMessage());
                }

                if (!StringUtil.IsNullOrEmpty(taskExecResult)) {

                    MonitorResponseMess resultMsg = JsonUtil.toBean(taskExecResult, MonitorResponseMess.class);
                    if (resultMsg == null) {
                        return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                    }
                    // Return codes are checked in order. "0000" and any non-empty code starting
                    // with "ER0" are acknowledged without work, "A001" is dispatched, and every
                    // other code, including null, falls through to the final acknowledgement. For
                    // example, "ER01" stops at the second check, while "B002" reaches the end
                    // without being handled.
                    if ("0000".equals(resultMsg.getRetCode())) {
                        return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                    }
                    if (!StringUtil.IsNullOrEmpty(resultMsg.getRetCode()) && resultMsg.getRetCode().startsWith(
                            "ER0")) {
                        return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                    }
                    if ("A001".equals(resultMsg.getRetCode())) {
                        try {
                            // The handler runs on a pool shared through ExecutorPools; only a
                            // rejected or failed submission is logged here, not errors raised
                            // inside the handler.
                            ExecutorPools.robotPool.execute(new RobotTriggerHandleThread(resultMsg));
                        } catch (Exception e) {
                            LOGGER.log("机器人触发流程失败。{}启用线程处理消息失败。原因是{}", TaskHolder.SCHEDULED_ID, e.getMessage());
                        }
                    }
                }
            }
            // The batch is acknowledged in every case, so a failed dispatch is not retried by the
            // broker.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }

}
