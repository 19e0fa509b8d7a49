/*
 * Handles messages from the auto-monitor queue for workflow tasks that wait on a message type. It
 * decodes the first message of a batch and finds the running tasks that listen for that type. For
 * each task it rebuilds scheduling parameters from the task's process instance and runs the task
 * through TaskScheduleCenter. When the result is final and successful, it completes the task's
 * workflow node through the BPM service. Bad input is acknowledged and dropped; any other
 * exception asks the broker to redeliver later.
 */
package com.brabelor.fast.task.coordinator.mq;

import com.brabelor.fast.cache.CacheManager;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.automatic.schedule.TaskScheduleCenter;
import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.pojo.ProcessInstance;
import com.brabelor.fast.task.support.automatic.pojo.message.AutoMsgBase;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessService;
import com.brabelor.fast.task.support.automatic.service.IProcessInstanceService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.balance.BalanceProtocol;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.automatic.TaskExecuteResult;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.uco.workflow.support.task.workflow.pojo.ProcessInstanceTaskNode;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UCO流程任务 - 消息监听器
 */
public class AutoMonitorMsgConsumer extends BaseConsumer {

    /**
     * Eager singleton. Loading the class runs the private constructor, which starts the
     * subscription.
     */
    private static AutoMonitorMsgConsumer instance = new AutoMonitorMsgConsumer();

    public static AutoMonitorMsgConsumer getInstance() {
        return instance;
    }

    /**
     * Subscribes a queue consumer to the AUTO_MONITOR_MSG topic and stores it for
     * BaseConsumer.close. An MQClientException is rethrown unchecked, which fails initialization
     * of this class.
     */
    private AutoMonitorMsgConsumer() {
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerCallbackListener callbackListener = new ConsumerCallbackListener();
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTO_MONITOR_MSG, callbackListener);
        try {
            this.defaultMQPushConsumer = consumer.consumeQueueMsg(consumerReqInfo);
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    class ConsumerCallbackListener implements YssMsgListener {
        @Override
        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
            try {
                // Renames the consumer thread so that log lines from this handler can be
                // identified.
                Thread.currentThread().setName("AutomaticMsgMonitorHandle");
                // Only the first message of the batch is read, decoded as UTF-8.
                String msg = new String(msgs.get(0).getBody(), "UTF-8");
                logger.log("消息监听器接收到消息:" + msg);

                AutoMsgBase msgInfo = null;
                // Malformed JSON is acknowledged with CONSUME_SUCCESS, so the broker does not
                // redeliver it.
                try {
                    msgInfo = JsonUtil.toBean(msg, AutoMsgBase.class);
                } catch (Exception ex) {
                    logger.log("消息监听器收到消息格式非法,不再处理");
                    return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                }
                // 解析消息
                if (msgInfo == null || StringUtil.IsNullOrEmpty(msgInfo.getMsgType())) {
                    logger.log("没有消息类型，不再处理");
                    return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                }
                // The message type selects which waiting tasks this message concerns.
                String msgType = msgInfo.getMsgType();
                IAutomaticProcessService processService =
                        YssServiceFactory.getInstance().createService(IAutomaticProcessService.class);
                // 获取运行中的仍在监听此类型的任务
                List<ProcessInstanceTaskNode> taskList = processService.queryRunningMsgMonitorTaskByMsgType(msgType);
                // A message with no listening task is acknowledged and dropped, not kept for
                // later.
                if (taskList == null || taskList.isEmpty()) {
                    logger.log("没有符合条件的任务，不再处理");
                    return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
                }
                // 获取公共服务类
                IProcessInstanceService instService =
                        YssServiceFactory.getInstance()
                                .getSingletonService(IProcessInstanceService.class);
                // When workflow runs as a cluster, BPM calls go over HTTP to remote nodes chosen
                // by polling. Otherwise the local singleton service is used.
                IBPMService bpmService = null;
                if (YssContextFactory.getInstance().isCluster("YSSWORKFLOW")) {
                    bpmService =
                            HttpServiceFactory.getInstance().createRemoteService(IBPMService.class,
                                    BalanceProtocol.POLLING);
                } else {
                    bpmService = YssServiceFactory.getInstance().getSingletonService(IBPMService.class);
                }
                // 遍历所有等待该msgType的任务进行执行
                for (ProcessInstanceTaskNode info : taskList) {
                    // Each task is handled on its own. A missing instance skips only that task.
                    logger.log("开始对实例【" + info.getProcInstId() + "】的任务【" + info.getTaskInstId()
                            + "】进行处理");
                    ProcessInstance instInfo = instService.queryDataByProcInstId(info.getProcInstId());
                    if (instInfo == null) {
                        logger.log("根据【" + info.getProcInstId() + "】没有查到实例数据，任务【" + info.getTaskInstId()
                                + "】不对【" + msgType + "】进行执行校验");
                        continue;
                    }
                    // The task's own id and parameters built from its process instance go to the
                    // scheduler. The raw message is included under AUTO_MSG.
                    TaskExecuteResult resultInfo =
                            TaskScheduleCenter.schedule(info.getTaskId(), readyParams(instInfo, info.getTaskInstId(), msg));
                    // A null result, a waiting result, or a "TASK_NO_HANDLE" message leaves the
                    // node open. For example, isWait true skips completion even when the result
                    // code is "000000".
                    if (resultInfo != null && !resultInfo.isWait()
                            && !"TASK_NO_HANDLE".equals(resultInfo.getBusiExeMsg())) {
                        // 非等待状态且非没有对应处理器的情况才允许继续
                        AutoProcess objAutoProcess =
                                (AutoProcess) CacheManager.getInstance().getCache(CacheGroup.AUTOPRPCESS)
                                        .getCacheByKey(instInfo.getC_PROCESS_CODE());
                        AutomaticHepler.queryTaskWithItemConfigByTaskIdAndProcessCodeFromCache(objAutoProcess, // 从缓存中取
                                info.getTaskId(), instInfo.getC_PROCESS_CODE());
                        // 执行成功则自动完成任务节点
                        if ("000000".equals(resultInfo.getBusiExeResult())
                                || "200000".equals(resultInfo.getBusiExeResult())) {
                            // The node is completed only for result codes "000000" or "200000";
                            // any other code leaves the task running and still listening.
                            bpmService.completeSpecUserTask(info.getProcInstId(), info.getTaskInstId());
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the batch returns RECONSUME_LATER. On redelivery the task
                // lookup and the whole loop run again from the start.
                logger.error("消息监听器接处理消息报错:" + e.getMessage(), e);
                return ConsumeConcurrentlyStatus.RECONSUME_LATER;
            }
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }

        /**
         * 自动构造参数对象
         *
         * @param processInstance
         * @return
         */
        private Map<String, List<String>> readyParams(ProcessInstance processInstance, String taskInstId, String msg) {
            // Every entry is a list keyed by the ParamConstants name. Each holds one value, except
            // Datas, which may hold several.
            Map<String, List<String>> params = new HashMap<>();
            // This double-brace anonymous ArrayList subclass captures processInstance. Null
            // getters add null elements rather than leaving the key out.
            params.put(ParamConstants.Exec_Type.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_EXEC_TYPE());
                }
            });
            params.put(ParamConstants.Date.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_EXEC_DATE());
                }
            });
            params.put(ParamConstants.TaskSchedulerDate.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_BIZ_START_TIME());
                }
            });
            params.put(ParamConstants.ProcessCode.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_PROCESS_CODE());
                }
            });
            params.put(ParamConstants.ProcessInstanceId.toString(), new ArrayList<String>() {
                {
                    add(processInstance.getC_INSTANCE_ID());
                }
            });
            params.put(ParamConstants.TaskInstanceId.toString(), new ArrayList<String>() {
                {
                    add(taskInstId);
                }
            });
            // Datas is added only when bind data is non-empty. For example, "A,B" gives ["A","B"],
            // "A" gives ["A"], and "A," gives ["A"] because split drops trailing empty strings.
            if (!StringUtil.IsNullOrEmpty(processInstance.getC_BIND_DATA())) {
                if (processInstance.getC_BIND_DATA().contains(",")) {
                    String[] datas = processInstance.getC_BIND_DATA().split(",");
                    List<String> dataList = new ArrayList<String>();
                    Collections.addAll(dataList, datas);
                    params.put(ParamConstants.Datas.toString(), dataList);
                } else {
                    params.put(ParamConstants.Datas.toString(), new ArrayList<String>() {
                        {
                            add(processInstance.getC_BIND_DATA());
                        }
                    });
                }
            }

            // 存入消息体
            params.put(ParamConstants.AUTO_MSG.toString(), new ArrayList<String>() {
                {
                    // The unparsed message JSON travels with the parameters, so the task handler
                    // can read the message body.
                    add(msg);
                }
            });

            return params;
        }
    }
}
