/*
 * Singleton that subscribes in broadcast mode to the task-scheduler topic and handles task
 * execution result messages. The MQ callback queues each batch tagged "ExecuteResult" and submits
 * a worker to a shared thread pool. Workers drain the static queue, parse the JSON body, call
 * doCompleteTask on the TaskScheduler registered locally for the execute ID, and complete the
 * waiting BPM user task when its task instance ID was registered through
 * subscribeTaskExecuteResult. executeMap, the queue and the pool are shared by all workers.
 */
package com.brabelor.fast.task.task.consumer;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.api.IConsumer;
import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyContext;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;
import com.brabelor.fast.mq.support.reqvo.ConsumerReqInfo;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.schedule.TaskScheduler;
import com.brabelor.fast.task.support.task.pojo.TaskExecResultMessage;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;
import com.brabelor.framework.task.job.Scheduler;
import com.brabelor.uco.workflow.support.wf.bpm.service.IBPMService;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 任务调度结果消息消费类，用来监听消息队列中任务调度结果的消息，并进行处理。
 *
 */
public class TaskExecuteResultConsumer extends BaseConsumer {


    /**
     * Static initializers run in textual order, so this constructor runs before the queue and pool
     * below exist; callback threads touching those statics wait until class initialization
     * finishes.
     */
    private static TaskExecuteResultConsumer instance = new TaskExecuteResultConsumer();

    /**
     * 记录本调度器创建的任务调度过程中任务调度的发起。
     * key : 任务执行ID（任务调度过程开启任务发起节点的任务实例ID）
     * value : 同key
     */
    private ConcurrentHashMap<String, String> executeMap = new ConcurrentHashMap<String, String>();

    /**
     * 消息处理队列,执行消息如果消费队列中有抓取下来的消息未处理，消息队列再有消息也进行抓取，然后放到消费队列中。
     */
    private static LinkedBlockingQueue<List<MessageExt>> msgBlockingQueue = new LinkedBlockingQueue<List<MessageExt>>();

    /**
     * 消息消费线程池
     */
    private static StandardThreadExecutor taskMsgConsumerThreadPool = new StandardThreadExecutor();

    // 线程池初始化
    static {
        // The worker cap matches the MQ callback thread count set in the constructor.
        taskMsgConsumerThreadPool.setMaxThreads(Scheduler.SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE);
        taskMsgConsumerThreadPool.setMinSpareThreads(0);
        taskMsgConsumerThreadPool.setNamePrefix("TaskExecuteResultConsumerThread");
        try {
            //启动线程
            taskMsgConsumerThreadPool.start();
        } catch (LifecycleException e) {
            // 线程启动异常，不处理
        }
    }

    private TaskExecuteResultConsumer() {
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        // 订阅任务调度相关的广播消息
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.TASKSCHEDULER, new ConsumerCallbackListener());
        try {
            consumerReqInfo.setMaxConsumerThread(Scheduler.SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE);
            // Min and max set to the same size, giving a fixed number of callback threads.
            consumerReqInfo.setMinConsumerThread(Scheduler.SCHEDULER_MQ_CONSUMER_THREADPOO_SIZE);
            // 以广播方式订阅消息
            defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo);
        } catch (MQClientException e) {
            // Because this runs from the static field initializer, the failure surfaces as
            // ExceptionInInitializerError and the class cannot be used afterwards.
            throw new YssRuntimeException(e);
        }
    }

    public static TaskExecuteResultConsumer getInstance() {
        return instance;
    }
    /**
     * 根据执行ID订阅任务调度结果消息
     * @param taskInstId 执行ID
     */
    public void subscribeTaskExecuteResult(String taskInstId){
        // The value repeats the key, so the map serves as a concurrent set of task instance IDs
        // awaiting a result; an entry stays until a matching message removes it.
        executeMap.put(taskInstId, taskInstId);
    }
    /**
     * 实现 YssMsgListener 对消息进行消费
     */
    class ConsumerCallbackListener implements YssMsgListener {
        /**
         *
         * @param msgs 需要消费的消息
         */
        @Override
        public ConsumeConcurrentlyStatus consumeMessage(
                List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
            // 只处理标签为任务执行结果的消息，其他消息不处理。
            if (msgs != null && !msgs.isEmpty() && "ExecuteResult".equals(msgs.get(0).getTags())) {
                // Only the first message's tag decides whether the whole batch is taken.
                logger.log("调度器:{} 接收到任务调度过程中任务调度结果的消息。", new Object[]{TaskHolder.SCHEDULED_ID});
                msgBlockingQueue
                        .offer(msgs);
                TaskExecuteResultConsumer.this.doConsume();
            }
            // Success is returned for accepted and ignored batches alike, and before any
            // processing happens, so later handling errors never cause redelivery.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }

    }

    protected void doConsume() {
        // One worker per accepted batch; since each worker polls until the queue is empty, it may
        // handle batches queued by other callbacks, and later workers may find nothing and exit at
        // once.
        taskMsgConsumerThreadPool.execute(new TaskResultConsumerThread());
    }

    /**
     * 任务调度结果消息处理线程
     *
     */
    class TaskResultConsumerThread implements Runnable{

        /* 执行任务调度结果消息处理 */
        @Override
        public void run() {
            // 循环处理消费消息队列中的消息
            List<MessageExt> msgs = msgBlockingQueue.poll();
            while (msgs != null) {
                // Any failure here, including bad JSON, is logged by the catch, and the finally
                // still polls the next batch so the loop continues.
                try {
                    // 解析消息体
                    String taskExecResult = null;
                    try {
                        // Only the body of the first message in the batch is decoded.
                        taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // 解码错误，本次无法进行消息处理
                        logger.log("调度器:{}接收消息出错，原因是{}", new Object[]{TaskHolder.SCHEDULED_ID, e.getMessage()});
                    }
                    // taskExecResult is still null after a decoding error, so that batch is
                    // skipped.
                    if (!StringUtil
                            .IsNullOrEmpty(taskExecResult)) {
                        // 解析任务调度结果消息
                        TaskExecResultMessage resultMsg = JsonUtil.toBean(taskExecResult, TaskExecResultMessage.class);
                        // The BPM match below uses the current task ID, while the scheduler lookup
                        // uses the execute ID.
                        String taskInstId = resultMsg.getCurTaskId();
                        String executeId = resultMsg.getExecuteId();
                        logger.log("调度器:{} 接收到任务调度过程中任务调度结果的消息。执行ID:{}", new Object[]{TaskHolder.SCHEDULED_ID, executeId});
                        // 调度器中进行任务执行回调处理
                        if(TaskHolder.executeSchedulers.containsKey(resultMsg.getExecuteId())){
                            TaskScheduler taskScheduler = TaskHolder.executeSchedulers.get(resultMsg.getExecuteId());
                            taskScheduler.getJob().doCompleteTask(executeId, resultMsg.getFunCode());
                        }

                        // 进行对应发起流程的等待任务的完成
                        if (executeMap.containsKey(taskInstId)) {
                            IBPMService bpmService = YssServiceFactory.getInstance().createService(IBPMService.class);
                            bpmService.completeSpecUserTask(taskInstId);
                            //完成后移除对应的数据
                            executeMap.remove(taskInstId);
                            logger.log("调度器:{} 完成对接收到的任务调度过程中任务调度结果的消息的处理,执行ID:{}", new Object[]{TaskHolder.SCHEDULED_ID, executeId});
                        } else {
                            logger.log("接收到的任务调度过程中任务调度结果的消息不属于本调度器：{},忽略之", new Object[]{TaskHolder.SCHEDULED_ID});
                        }
                    }
                } catch (Exception e) {
                    // 本条消息处理出错，记录后继续处理下一条
                    logger.log("调度器:{}处理消息出错，原因是{}", new Object[]{TaskHolder.SCHEDULED_ID, e.getMessage()});
                } finally {
                    // 取下一条数据
                    msgs = msgBlockingQueue.poll();
                }
            }
        }
    }
}
