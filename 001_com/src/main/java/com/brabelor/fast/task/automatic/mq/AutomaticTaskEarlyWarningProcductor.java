/*
 * Publishes early-warning sync messages to the AUTOMATICTASK topic under the
 * AutomaticTaskEarlyWarning tag, through one long-lived producer opened when the singleton is
 * created. On MQClientException sendMessage restarts that producer at most once and retries once;
 * a second failure is only logged.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.automatic.AutomaticSubTopic;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticTaskEarlyWarningSyncMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AutomaticTaskEarlyWarningProcductor{

    /**
     * 日志
     */
    protected Logger logger = LogManager.getLogger(AutomaticTaskEarlyWarningProcductor.class);
    
    /**
     * Must stay above instance: static fields initialize in textual order and the constructor
     * reaches producer through resetDefaultMQProducer.
     */
    private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
    private DefaultMQProducer defaultMQProducer;
    
    private volatile static AutomaticTaskEarlyWarningProcductor instance = new AutomaticTaskEarlyWarningProcductor();
    
    private AutomaticTaskEarlyWarningProcductor() {
        resetDefaultMQProducer();
    } 
    
    public static AutomaticTaskEarlyWarningProcductor getInstance() {
        return instance;
    }
    
    /**
     * 重启defaultMQProducer长连接
     */
    private synchronized void resetDefaultMQProducer() {
        // Synchronized on this, the lock sendMessage also takes, so a restart cannot interleave
        // with another thread's check-and-reset. A failed shutdown is logged and start still runs;
        // if start throws, the field keeps its previous reference.
        try {
            //关闭连接
            if(defaultMQProducer!=null) {
                try {
                    defaultMQProducer.shutdown();
                }catch(Exception e) {
                    logger.log("关闭消息生产者:{}长连接失败,{}","AutomaticTaskEarlyWarningProcductor",e);
                }
            }
            //开启连接
            defaultMQProducer= producer.start(new ProducerReqInfo(TopicConstants.AUTOMATICTASK)); 
        }catch(Exception e) {
            logger.log("开启消息生产者长连接失败",e);
        } 
    }
    
    public void sendMessage(AutomaticTaskEarlyWarningSyncMessage warningSyncMessage) {
        ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.AUTOMATICTASK);
        
        producerReqInfo.setTag(AutomaticSubTopic.AutomaticTaskEarlyWarning.toString());
        String message = JsonUtil.toString(warningSyncMessage);
        List<String> msgList = new ArrayList<String>();
        msgList.add(message);
        producerReqInfo.setMsgs(msgList);
        // Captured before sending so the failure path can tell whether another thread has already
        // replaced this producer.
        DefaultMQProducer usedProducer = this.defaultMQProducer;
        producerReqInfo.setProducer(usedProducer);
        try {
            producer.produceMsg(producerReqInfo);
            logger.log("自动化流程调度发送任务预警轮询同步消息主题成功。参数：{}", warningSyncMessage);
        }catch(MQClientException e1) {
            logger.log("自动化流程调度发送任务预警轮询同步消息主题失败。参数：{}", warningSyncMessage);
            synchronized (this) {
                // Example: threads A and B both fail on P1; A restarts to P2, then B sees P2,
                // skips the restart and retries on P2.
                if (this.defaultMQProducer == usedProducer) {
                    resetDefaultMQProducer();
                }
                // Read inside the lock, so the retry uses the current producer whoever replaced
                // it.
                producerReqInfo.setProducer(this.defaultMQProducer);
            }
            try {
                // The retry uses produceMultiMsg with the same one-element list, not produceMsg.
                producer.produceMultiMsg(producerReqInfo);
            } catch(MQClientException e) {
                logger.log("自动化流程调度发送任务预警轮询同步消息主题失败。参数：", warningSyncMessage);
                logger.log("自动化流程调度发送任务预警轮询同步消息主题失败。", e);
            }
        }
    }
}
