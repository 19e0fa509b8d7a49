/*
 * Keeps this node's registered schedulers in step with schedule changes received as broadcast
 * messages. A singleton subscribes to the task-scheduler topic filtered by the OPERATION tag. The
 * callback decodes the first message as a TaskOperationMessage, rebuilds a TaskMeta from its
 * DispatchManager through IDispatchManagerService, and removes or re-creates the scheduler through
 * TaskDescAdmin. A uuid listed in DispatchManagerService.UUIDS makes the message be skipped, and
 * that entry is consumed.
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
import com.brabelor.fast.task.schedulingscheme.service.impl.DispatchManagerService;
import com.brabelor.fast.task.support.schedulingscheme.pojo.DispatchManager;
import com.brabelor.fast.task.support.schedulingscheme.service.IDispatchManagerService;
import com.brabelor.fast.task.support.task.pojo.TaskOperationMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.task.TaskMeta;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.task.taskdesc.admin.TaskDescAdmin;

import java.util.List;

/**
 * 功能说明：接收任务调度管理同步消息
 */
public class TaskOperationConsumer extends BaseConsumer {
    /**
     * Initialized before logger in textual order, so the constructor runs while logger is still
     * null; it does not log now, and any logging added there would need this line moved below the
     * logger.
     */
    private static TaskOperationConsumer instance = new TaskOperationConsumer();
    /**
     * Declared here, so this class logs under its own class name.
     */
    protected static Logger logger = LogManager.getLogger(TaskOperationConsumer.class);

    private TaskOperationConsumer() {
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.TASKSCHEDULER,
                new ConsumerCallbackListener());
        try {
            // Only messages tagged OPERATION reach this listener, which is why the callback does
            // no tag check; unlike the completion consumer, no thread cap is set.
            consumerReqInfo.setTag("OPERATION");
            defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    /**
     * 静态方法获取实例
     */
    public static TaskOperationConsumer getInstance() {
        return instance;
    }

    /**
     * 消费任务调度管理同步消息回调
     */
    class ConsumerCallbackListener implements YssMsgListener {
        public ConsumerCallbackListener() {}

        public ConsumeConcurrentlyStatus consumeMessage(
                List<MessageExt> msgs,
                ConsumeConcurrentlyContext context) {

            try {
                if (msgs != null && !msgs.isEmpty()) {
                    String taskExecResult = null;
                    // Only the first message of the batch is decoded.
                    taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");

                    if (!StringUtil.IsNullOrEmpty(taskExecResult)) {
                        TaskOperationMessage taskOperationMessage = JsonUtil.toBean(taskExecResult, TaskOperationMessage.class);
                        // Each uuid in the set suppresses one message only: the else branch
                        // removes it, so a later message with the same uuid is processed normally.
                        if (!DispatchManagerService.UUIDS.contains(taskOperationMessage.getUuid())) {
                            IDispatchManagerService objDispatchManagerService = YssServiceFactory.getInstance().createService(IDispatchManagerService.class);
                            // Actions match case-insensitively; a value other than UPD or DEL
                            // changes nothing.
                            if ("UPD".equalsIgnoreCase(taskOperationMessage.getAction())) {
                                TaskDescAdmin objTaskDescAdmin = new TaskDescAdmin();
                                DispatchManager dispatch = taskOperationMessage.getDispatch();
                                TaskMeta objTaskMeta = objDispatchManagerService.gainTaskMetaByDispatchManager(dispatch);
                                // The id from the message replaces whatever id the TaskMeta was
                                // built with, so the scheduler calls act on the task the message
                                // names.
                                objTaskMeta.setId(taskOperationMessage.getTaskId());


                                // Removal comes first so an update swaps the current scheduler for
                                // one built from the new dispatch settings.
                                objTaskDescAdmin.removeScheduler(objTaskMeta);
                                objTaskDescAdmin.createScheduler(objTaskMeta);
                            } else if ("DEL".equalsIgnoreCase(taskOperationMessage.getAction())) {
                                TaskDescAdmin objTaskDescAdmin = new TaskDescAdmin();
                                DispatchManager dispatch = taskOperationMessage.getDispatch();
                                TaskMeta objTaskMeta = objDispatchManagerService.gainTaskMetaByDispatchManager(dispatch);
                                objTaskMeta.setId(taskOperationMessage.getTaskId());
                                // A delete only removes; no scheduler is created.
                                objTaskDescAdmin.removeScheduler(objTaskMeta);
                            }
                        } else {
                            DispatchManagerService.UUIDS.remove(taskOperationMessage.getUuid());
                        }
                    }
                }
            } catch (Exception e) {
                // Every failure, including bad encoding, bad JSON or a service error, is logged
                // and swallowed here.
                logger.log("解析任务调度同步消息出错！", e);
            }

            // The message is acknowledged even after a failure, so a broken message is not
            // retried.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;

        }
    }
}
