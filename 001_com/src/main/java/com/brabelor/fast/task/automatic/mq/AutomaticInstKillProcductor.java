/*
 * Publishes AutomaticInstKillSyncMessage objects as JSON to the instance-kill topic read by
 * AutomaticInstKillConsumer. It sends through one long-lived DefaultMQProducer held by an eagerly
 * built singleton. On an MQClientException the send rebuilds the connection unless another thread
 * has already replaced it, then retries once with produceMultiMsg and logs a second failure. The
 * rebuild method and the recovery block lock the same instance.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.pojo.message.AutomaticInstKillSyncMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程实例查杀同步消息生产者(单例)
 * */
public class AutomaticInstKillProcductor {

	protected Logger logger = LogManager.getLogger(AutomaticInstKillProcductor.class);
	
	private static IProducer producer =YssServiceFactory.getInstance().createService(IProducer.class);
	
	private DefaultMQProducer defaultMQProducer=null;
	private static volatile AutomaticInstKillProcductor instance=new AutomaticInstKillProcductor();

	private AutomaticInstKillProcductor() {
		resetDefaultMQProducer();
		
	}

	public static AutomaticInstKillProcductor getInstance() {
		return instance;
	}
	
	/**
	 * 创建Producer
	 */
	private synchronized void resetDefaultMQProducer(){
		try {
			
			// The first call starts a connection; later calls shut the current one down first,
			// logging a failed shutdown, then start a new one.
			if(defaultMQProducer==null){
				defaultMQProducer=producer.start(new ProducerReqInfo(TopicConstants.AUTOMATICTASK));
			}else{
				try{
					defaultMQProducer.shutdown();
				}catch (Exception e) {
					logger.log("关闭消息生产者:{}长连接失败,{}","AutomaticTaskEarlyWarningProcductor",e);
				} 
				// Exceptions from start are logged, and the field then still points at the
				// producer that was just shut down.
				defaultMQProducer=producer.start(new ProducerReqInfo(TopicConstants.AUTOMATICTASK));
			}
		}catch (Exception e) {
			logger.log("开启消息生产者长连接失败",e);
		}
	}
	
	public void sendMessage(AutomaticInstKillSyncMessage instKillSyncMessage) {
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.AUTOMATIC_INST_KILLER);
		String message = JsonUtil.toString(instKillSyncMessage);
		List<String> msgList = new ArrayList<String>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		// Snapshot compared after a failure: if another thread has already swapped in a new
		// producer, this thread skips the rebuild and retries on that one.
		DefaultMQProducer usedProducer = defaultMQProducer;
		producerReqInfo.setProducer(usedProducer);
		try {
			producer.produceMsg(producerReqInfo);
			logger.log("自动化流程调度发送流程实例查杀同步消息主题成功。参数：{}", new Object[] { instKillSyncMessage });
		} catch (MQClientException e) {
			logger.log("自动化流程调度发送流程实例查杀同步消息主题失败。参数：{}", new Object[] { instKillSyncMessage });
			//重新开启（仅当失败的连接仍是当前连接时）
			synchronized (this) {
				if (defaultMQProducer == usedProducer) {
					resetDefaultMQProducer();
				}
				//重试一次
				producerReqInfo.setProducer(defaultMQProducer);
			}
			try {
				// Single retry with the producer that is current after the lock; its failure is
				// logged and no further attempt is made.
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				logger.log("自动化流程调度发送流程实例查杀同步消息主题失败。参数：{}", new Object[] { instKillSyncMessage });
				logger.log("自动化流程调度发送流程实例查杀同步消息主题失败",e1);
			}
		}
	}
}
