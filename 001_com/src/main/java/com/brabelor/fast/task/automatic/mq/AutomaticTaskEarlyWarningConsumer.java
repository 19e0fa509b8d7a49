/*
 * Receives early-warning sync messages and hands their data to AutomaticTaskEarlyWarningUtil.
 * Creating the singleton subscribes through consumeBroadCastMsg to the AUTOMATICTASK topic,
 * filtered by the AutomaticTaskEarlyWarning tag. The listener passes each non-empty batch to a
 * static pool and acknowledges it at once. A pooled ConsumerThread then decodes the first message,
 * parses it as AutomaticTaskEarlyWarningSyncMessage and forwards its wrapper.
 * AutomaticTaskEarlyWarningProcductor publishes with the same topic and tag.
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
import com.brabelor.fast.task.automatic.AutomaticSubTopic;
import com.brabelor.fast.task.automatic.workflow.AutomaticTaskEarlyWarningUtil;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticTaskEarlyWarningSyncMessage;
import com.brabelor.fast.task.support.automatic.pojo.message.EarlyWarningDataWrapper;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.executor.LifecycleException;
import com.brabelor.framework.executor.StandardThreadExecutor;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class AutomaticTaskEarlyWarningConsumer extends BaseConsumer{

    /**
     * Static fields initialize in textual order, so this constructor runs while logger and
     * consumerThredPool are still null; it uses neither, and must not.
     */
    private static AutomaticTaskEarlyWarningConsumer instance = new AutomaticTaskEarlyWarningConsumer();
    
    protected static Logger logger = LogManager.getLogger(AutomaticTaskEarlyWarningConsumer.class);
    

    /** 线程池 */
    private static StandardThreadExecutor consumerThredPool = new StandardThreadExecutor();

    // 初始化线程池
    static {
        consumerThredPool.setMaxThreads(8);
        consumerThredPool.setMinSpareThreads(0);
        consumerThredPool.setNamePrefix("TaskClientExecuteThread");
        try {
            // The subscription above is opened before this pool exists; a delivery thread that
            // reads consumerThredPool blocks until class initialization, including this start(),
            // has finished.
            consumerThredPool.start();
        } catch (LifecycleException e) {

        }
    }

    private AutomaticTaskEarlyWarningConsumer() {
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTOMATICTASK, new ConsumerCallbackListener());
        try {
            // 开启订阅广播消息
            consumerReqInfo.setMaxConsumerThread(8);
            consumerReqInfo.setMinConsumerThread(8);
            consumerReqInfo.setTag(AutomaticSubTopic.AutomaticTaskEarlyWarning.toString());
            // The thread counts and tag are set on the request before it is passed here; the
            // returned push consumer goes into the field inherited from BaseConsumer.
            defaultMQPushConsumer = consumer.consumeBroadCastMsg(consumerReqInfo); 
        } catch (MQClientException e) {
            // Raised while the static initializer builds instance, this surfaces as
            // ExceptionInInitializerError on first use of the class.
            throw new YssRuntimeException(e); 
        }
    }

    public static AutomaticTaskEarlyWarningConsumer getInstance() {
        return instance;
    }

    class ConsumerCallbackListener implements YssMsgListener {

        @Override
        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {
            // CONSUME_SUCCESS acknowledges the batch before the pool has processed it, so a later
            // decode or parse failure is only logged. A null or empty batch is acknowledged with
            // nothing queued.
            if (msgs != null && !msgs.isEmpty()) {
                ConsumerThread consumerThread = new ConsumerThread(msgs);
                consumerThredPool.execute(consumerThread);
            }
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }
    
    static class ConsumerThread implements Runnable {
        
        private List<MessageExt> msgs;
    
        public ConsumerThread(List<MessageExt> msgs) {
            this.msgs = msgs;
        }
    
        @Override
        public void run() {
            String taskExecResult = null;
            try {
                // Only the first message is decoded; any others in the batch are never read. Every
                // Java platform must support UTF-8, so the catch exists for the checked exception.
                taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");
                logger.log("任务同步预警消费者收到消息："+taskExecResult); 
            } catch (UnsupportedEncodingException e) {
                logger.log("任务同步预警消费者:{}接收消息出错，原因是{}", TaskHolder.SCHEDULED_ID, e.getMessage()); 
            }
            if (!StringUtil.IsNullOrEmpty(taskExecResult)) {
                AutomaticTaskEarlyWarningSyncMessage warningMsg = null; 
                try {
                    warningMsg = JsonUtil.toBean(taskExecResult, AutomaticTaskEarlyWarningSyncMessage.class);
                }catch(Exception e) {
                    logger.log("解析json失败",e);
                    logger.log("解析json失败.参数：SCHEDULED_ID={}，taskExecResult={}", TaskHolder.SCHEDULED_ID,taskExecResult);
                }
                // warningMsg is still null when parsing threw, and then the message is dropped
                // after logging; the wrapper, even if null, is forwarded as is.
                if(warningMsg!=null) {
                    //取出信息，走预警路径
                    EarlyWarningDataWrapper dataWrapper = warningMsg.getEarlyWarningDataWrapper();
                    AutomaticTaskEarlyWarningUtil.addEarlyWarningTask(dataWrapper);
                }
            }
        }
    
    }
    
}
