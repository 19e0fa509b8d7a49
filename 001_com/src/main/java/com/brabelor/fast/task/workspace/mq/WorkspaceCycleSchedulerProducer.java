/*
 * Sends task-scheduler messages, serialized to JSON and tagged, to the workspace scheduler topic
 * through one long-lived DefaultMQProducer held by an eagerly built singleton. The connection is
 * opened in the constructor and reopened by resetDefaultMQProducer when a send fails with
 * MQClientException, after which the message is retried once.
 */
package com.brabelor.fast.task.workspace.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.task.pojo.WSTaskInfo;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *
 * @ClassName:     WorkspaceCycleSchedulerProducer
 * @Description:   日历面板周期性任务调度器处理消息
 */
public class WorkspaceCycleSchedulerProducer{

    protected Logger logger = LogManager.getLogger(getClass());

    //构造函数(构建IProducer对象以及启动生产者)
    private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
    private DefaultMQProducer defaultMQProducer;

    /**
     * Declared after the static producer so that producer is already set when this constructor
     * runs during class initialization; in the opposite order the constructor would see null, and
     * start would fail with only a log entry.
     */
    private static volatile WorkspaceCycleSchedulerProducer instance = new WorkspaceCycleSchedulerProducer();

    private WorkspaceCycleSchedulerProducer(){
    	resetDefaultMQProducer();
    }
    
    /**
     * 单例模式获取消息生产者
     */
    public static WorkspaceCycleSchedulerProducer getInstance(){
        return instance;
    }

    /**
     * Synchronized so that shutting down the old connection and starting the new one cannot
     * interleave with another reset. If start throws, the error is logged and the field keeps its
     * previous value.
     */
    private synchronized void resetDefaultMQProducer(){
    	
    	try {
    		
    		if(null != defaultMQProducer) {
        		try {
        			defaultMQProducer.shutdown();
        		}catch (Exception e) {
        			logger.log("关闭消息生产者长连接失败", e);
				}
        		
        	}
    		
    		defaultMQProducer = producer.start(new ProducerReqInfo(TopicConstants.WORKSPACE_SCHEDULER_JOB));
    		
    	}catch (Exception e) {
    		logger.log("开启消息生产者长连接失败", e);
		}
    	
    }
    /**
     * 发送消息
     * @param msg
     * @param tagName
     */
    public void sendMsg(WSTaskInfo msg, String tagName){

        ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.WORKSPACE_SCHEDULER_JOB);

        //设置消息list
        String message = JsonUtil.toString(msg);
		List<String> msgList = new ArrayList<>();
		msgList.add(message);

		producerReqInfo.setMsgs(msgList);
        producerReqInfo.setTag(tagName);

        //发送消息
        DefaultMQProducer usedProducer = defaultMQProducer;
        producerReqInfo.setProducer(usedProducer);
        try {
            producer.produceMsg(producerReqInfo);
            logger.log("发送日历面板周期性任务调度器处理消息成功。参数：{}", new Object[]{msg});
        } catch (MQClientException e) {
            logger.log("发送日历面板周期性任务调度器处理消息失败。参数：{}", new Object[]{msg});
            // Example: two threads fail on producer A; the first resets to B, the second finds
            // defaultMQProducer is B, not A, skips a second reset and retries on B.
            synchronized (this) {
                if (defaultMQProducer == usedProducer) {
                    resetDefaultMQProducer();
                }
                producerReqInfo.setProducer(defaultMQProducer);
            }
            try {
				// The retry happens once; a second MQClientException is logged and dropped, while
				// other exception types from either send reach the caller.
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				logger.log("发送日历面板周期性任务调度器处理消息失败。参数：{}", new Object[]{msg});
				logger.log("发送日历面板周期性任务调度器处理消息失败。", e1);
			}
        }
    }


}
