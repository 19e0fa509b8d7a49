/*
 * Publishes to the AUTOMATICTASK_TRIGGER_OTHERS topic, which AutomaticTriggerOtherProcessConsumer
 * reads, through one long-lived producer opened when the singleton is created. sendMessage sends a
 * serialized AutomaticScheduleSyncMessage; completeMessage builds an AutomaticCmpleteMessage from
 * the first values of four parameter lists. Neither sets a tag. Both capture the current producer
 * before sending and, on MQClientException, restart it at most once under the instance lock and
 * retry once.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticCmpleteMessage;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticScheduleSyncMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自动化流程调度生产者相关操作
 */
public final class AutomaticTriggerOtherProcessProductor {

    /**
     * 日志
     */
    private static final Logger LOGGER = LogManager.getLogger(AutomaticTriggerOtherProcessProductor.class);
    
    /**
     * Declared above instance because static fields initialize in textual order and the
     * constructor uses producer through resetDefaultMQProducer.
     */
    private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
    /**
     * Replaced only in resetDefaultMQProducer: it stays null if the first start fails and keeps
     * the old reference if a later start fails.
     */
    private DefaultMQProducer defaultMQProducer;
    
    private static AutomaticTriggerOtherProcessProductor instance=new AutomaticTriggerOtherProcessProductor();
    
    private AutomaticTriggerOtherProcessProductor() {
        resetDefaultMQProducer();
    }
    
    public static AutomaticTriggerOtherProcessProductor getInstance(){
        return instance;
    }

    /**
     * 重启defaultMQProducer长连接
     */
    private synchronized void resetDefaultMQProducer() {
        // Synchronized on this, like the blocks in both send methods, so one thread's
        // check-and-reset cannot overlap another's restart. A failed shutdown is logged and a new
        // producer is still started.
        try {
            //关闭连接
            if(defaultMQProducer!=null ){
                try{
                    defaultMQProducer.shutdown();
                }catch(Exception e){
                    LOGGER.log("关闭消息生产者长连接失败",e);
                }
            }
            //开启连接
            defaultMQProducer= producer.start(new ProducerReqInfo(TopicConstants.AUTOMATICTASK_TRIGGER_OTHERS));
        }catch(Exception e){
            LOGGER.log("开启消息生产者长连接失败",e);
        }
    }
    
    /**
     * 发送要执行哪些流程了
     * @param scheduleSyncMessage
     */
    public void sendMessage(AutomaticScheduleSyncMessage scheduleSyncMessage){
        // A fresh request per call, with no tag set; only the producer connection is shared
        // between calls.
        ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.AUTOMATICTASK_TRIGGER_OTHERS);
        
        String message = JsonUtil.toString(scheduleSyncMessage);
        List<String> msgList = new ArrayList<String>();
        msgList.add(message);
        producerReqInfo.setMsgs(msgList);
        DefaultMQProducer usedProducer = this.defaultMQProducer;
        producerReqInfo.setProducer(usedProducer);
        try {
            // The first attempt here uses produceMsg; the retry below and both attempts in
            // completeMessage use produceMultiMsg.
            producer.produceMsg(producerReqInfo);
            LOGGER.log("自动化流程调度发送定时调度同步消息主题成功。参数：{}", scheduleSyncMessage);
        }catch(MQClientException e1) {
            LOGGER.log("自动化流程调度发送定时调度同步消息主题失败。参数：{}", scheduleSyncMessage);
            synchronized (this) {
                // Compares identity, not state: a producer another thread has put in since capture
                // is left running and simply reused.
                if (this.defaultMQProducer == usedProducer) {
                    resetDefaultMQProducer();
                }
                producerReqInfo.setProducer(this.defaultMQProducer);
            }
            try {
                producer.produceMultiMsg(producerReqInfo);
            } catch(MQClientException e) {
                LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。参数：{}", scheduleSyncMessage);
                LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。 ", e);
            }
        }
    }

    /**
     * 完成后，通知所有监听
     * @param params 参数
     */
    public void completeMessage(Map<String, List<String>> params){
        ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.AUTOMATICTASK_TRIGGER_OTHERS);
        
        AutomaticCmpleteMessage objAutomaticCompleteMessage=new AutomaticCmpleteMessage();
        // Each of the four keys must map to a non-empty list: a missing key throws
        // NullPointerException and an empty list IndexOutOfBoundsException, before anything is
        // sent. Only the first value counts, so ProcessCode ["P1","P2"] gives processCode P1.
        objAutomaticCompleteMessage.setProcessCode(params.get(ParamConstants.ProcessCode.toString()).get(0));
        objAutomaticCompleteMessage.setC_EXEC_TYPE(params.get(ParamConstants.Exec_Type.toString()).get(0));
        objAutomaticCompleteMessage.setDate(params.get(ParamConstants.Date.toString()).get(0));
        objAutomaticCompleteMessage.setProcInstId(params.get(ParamConstants.ProcessInstanceId.toString()).get(0));
        String message = JsonUtil.toString(objAutomaticCompleteMessage);
        List<String> msgList = new ArrayList<String>();
        msgList.add(message);
        producerReqInfo.setMsgs(msgList);
        // Captured so the failure path can compare it with the field after another thread may have
        // restarted the producer.
        DefaultMQProducer usedProducer = this.defaultMQProducer;
        producerReqInfo.setProducer(usedProducer);
        try {
            producer.produceMultiMsg(producerReqInfo);
            LOGGER.log("自动化流程调度发送流程执行完成消息主题成功。参数：{}", objAutomaticCompleteMessage);
        }catch(MQClientException e1){
            LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。参数：{}", objAutomaticCompleteMessage);
            // One restart, unless another thread already replaced the producer, and one retry follow.
            // A second failure is only logged.
            synchronized (this) {
                if (this.defaultMQProducer == usedProducer) {
                    resetDefaultMQProducer();
                }

                // Set after the conditional restart and still under the lock, so the retry takes
                // the current producer whether this thread or another replaced it.
                producerReqInfo.setProducer(this.defaultMQProducer);
            }
            try {
                producer.produceMultiMsg(producerReqInfo);
            } catch(MQClientException e) {
                // The message is not kept for a later attempt; the two lines log its contents and
                // the exception separately.
                LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。参数：{}", objAutomaticCompleteMessage);
                LOGGER.log("自动化流程调度发送流程执行完成消息主题失败。 ", e);
            }
        }
    }
}
