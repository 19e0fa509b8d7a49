/*
 * Relays process-completion messages from the AUTOMATICTASK_TRIGGER_OTHERS topic to
 * IAutomaticCompleteListener instances registered through addListener. Creating the singleton
 * subscribes through consumeQueueMsg. The listener decodes the first message of a batch as UTF-8,
 * parses it on the delivery thread as AutomaticCmpleteMessage, and queues notification on
 * ExecutorPools.depandTaskMessage_Handle_Pool. Listeners are called in registration order.
 * AutomaticTriggerOtherProcessProductor publishes to this topic.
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
import com.brabelor.fast.task.automatic.ExecutorPools;
import com.brabelor.fast.task.automatic.schedule.listener.IAutomaticCompleteListener;
import com.brabelor.fast.task.coordinator.mq.BaseConsumer;
import com.brabelor.fast.task.schedule.TaskHolder;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.fast.task.task.consumer.TaskExecuteResultConsumer;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** 
 * 自动触发流程消费者，收到流程完成消息后通知所有监听
 */
public class AutomaticTriggerOtherProcessConsumer extends BaseConsumer{

    /** 实例 */
    private static AutomaticTriggerOtherProcessConsumer instance = new AutomaticTriggerOtherProcessConsumer();
    
    /**
     * Assigned after instance, so it is still null while the constructor runs; the constructor
     * does not log. Output is filed under the TaskExecuteResultConsumer logger.
     */
    private static final Logger LOGGER = LogManager.getLogger(TaskExecuteResultConsumer.class);
    
    /**
     * CopyOnWriteArrayList lets addListener run during a notification: each pass iterates a
     * snapshot, so a listener added mid-pass first hears the next message. Duplicates are kept and
     * called twice.
     */
    private List<IAutomaticCompleteListener> listeners = new CopyOnWriteArrayList<IAutomaticCompleteListener>();
    public void notifyListeners(AutomaticCmpleteMessage resultMsg) {
        
        // Listeners run one after another on the pool thread; an exception from one ends the pass,
        // and later listeners miss that message.
        for (Iterator<IAutomaticCompleteListener> iterator = listeners.iterator(); iterator.hasNext();) {
            IAutomaticCompleteListener listeners = iterator.next();
            listeners.handleMessgage(resultMsg);
        }
    }
    public void addListener(IAutomaticCompleteListener listener) {
        listeners.add(listener);
    }

    private AutomaticTriggerOtherProcessConsumer() {                
        IConsumer consumer = YssServiceFactory.getInstance().createService(IConsumer.class);
        ConsumerReqInfo consumerReqInfo = new ConsumerReqInfo(TopicConstants.AUTOMATICTASK_TRIGGER_OTHERS, new ConsumerCallbackListener());
        try {
            // Stored in the field inherited from BaseConsumer; on MQClientException the runtime
            // exception escapes the static initializer as ExceptionInInitializerError.
            defaultMQPushConsumer = consumer.consumeQueueMsg(consumerReqInfo);            
        } catch (MQClientException e) {
            throw new YssRuntimeException(e);
        }
    }

    public static AutomaticTriggerOtherProcessConsumer getInstance() {
        return instance;
    }
    
    class ConsumerCallbackListener implements YssMsgListener {

        @Override
        public ConsumeConcurrentlyStatus consumeMessage(List<MessageExt> msgs, ConsumeConcurrentlyContext context) {            
            if (msgs != null && !msgs.isEmpty()) {                
                String taskExecResult = null;
                try {
                    // Only the first message is read; the rest of the batch is acknowledged by the
                    // return below without being processed.
                    taskExecResult = new String(msgs.get(0).getBody(), "UTF-8");                    
                } catch (UnsupportedEncodingException e) {
                    LOGGER.log("自动触发流程消费者:{}接收消息出错，原因是{}", TaskHolder.SCHEDULED_ID, e.getMessage());
                }
                if (!StringUtil.IsNullOrEmpty(taskExecResult)) {
                    LOGGER.log("AutomaticTriggerOtherProcessConsumer收到消息。消息内容：{}", taskExecResult);
                    // Parsing runs on the delivery thread with no catch, so a malformed body
                    // throws out of consumeMessage rather than reaching the pool.
                    final AutomaticCmpleteMessage resultMsg = JsonUtil.toBean(taskExecResult, AutomaticCmpleteMessage.class);                    
                    ExecutorPools.depandTaskMessage_Handle_Pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Elapsed time is logged in whole seconds by integer division: 1999 ms
                            // logs 0, 2500 ms logs 2.
                            final Long time = System.currentTimeMillis();                            
                            notifyListeners(resultMsg);
                            LOGGER.log("完成处理依赖消息:{}，处理时间:{}", resultMsg, (((System.currentTimeMillis() - time) / 1000)));
                        }
                    });
                }
            }
            // Returned once notification is queued, before any listener has run.
            return ConsumeConcurrentlyStatus.CONSUME_SUCCESS;
        }
    }

}
