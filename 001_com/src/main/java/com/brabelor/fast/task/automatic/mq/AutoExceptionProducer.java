/*
 * Publishes AutoExceptionMsg objects as JSON to the automatic-exception topic through one
 * long-lived DefaultMQProducer owned by an eagerly built singleton. sendMsg first sends with the
 * current connection. On an MQClientException it rebuilds the connection unless another thread
 * already has, then retries once with produceMultiMsg and only logs a second failure.
 * resetDefaultMQProducer and the recovery block both lock this instance, so only one rebuild runs
 * at a time.
 */
package com.brabelor.fast.task.automatic.mq;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.pojo.message.AutoExceptionMsg;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * FastSchedule
 * <p>
 * 异常监控告警生产者
 * </p>
 * 
 */

public final class AutoExceptionProducer {
	
	private static final Logger LOGGER = LogManager.getLogger( AutoExceptionProducer.class);

	private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);
 
	/**
	 * Stays null if the first start fails, because resetDefaultMQProducer logs the error instead
	 * of throwing it.
	 */
	private DefaultMQProducer defaultMQProducer=null;
	
	private static AutoExceptionProducer instance=new AutoExceptionProducer();
	
	private AutoExceptionProducer(){ 
		resetDefaultMQProducer();
	}
	
	public static AutoExceptionProducer getInstance() {
		return instance;
	}
	/**
	 * 创建Producer
	 */
	private synchronized void resetDefaultMQProducer() {
		try {

			// The old connection is shut down before a new one replaces it; a failed shutdown is
			// logged and the restart still goes ahead.
			if (defaultMQProducer != null) {
				try {
					defaultMQProducer.shutdown();
				} catch (Exception e) {
					LOGGER.log("关闭消息生产者长连接失败", e);
				}

			}
			// If start throws, the field keeps the previous producer, which is already shut down,
			// or null on first use.
			defaultMQProducer = producer.start(new ProducerReqInfo(TopicConstants.AUTO_EXCEPTION));
		} catch (Exception e) {
			LOGGER.log("开启消息生产者长连接失败", e);
		}
	}
	/**
	 * 发送消息，进入消息队列
	 * 
	 * @param procInstId
	 *            流程实例ID
	 * @param errMsg
	 *            发生时间：错误信息
	 */
	public void sendMsg(String procInstId, String errMsg) {
		AutoExceptionMsg exceptionMsg = new AutoExceptionMsg();
		exceptionMsg.setErrMsg(errMsg);
		exceptionMsg.setProcInstId(procInstId);
		sendMsg(exceptionMsg);
	}
	/**
	 * 发送消息，进入消息队列
	 * 
	 * @param msg
	 */
	public void sendMsg(AutoExceptionMsg msg) {
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.AUTO_EXCEPTION);
		String message = JsonUtil.toString(msg);
		List<String> msgList = new ArrayList<>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		// Snapshot of the connection used for this send, so the recovery block can tell whether
		// another thread has already replaced it. Example: two threads fail on producer P; the
		// first swaps in P2, and the second sees P2 != P and just retries on P2.
		DefaultMQProducer usedProducer = defaultMQProducer;
		producerReqInfo.setProducer(usedProducer);
		try {
			producer.produceMsg(producerReqInfo);
			LOGGER.log("发送自动化异常处理消息成功。参数：{}", msg);
		} catch (MQClientException e) {
			LOGGER.log("发送自动化异常处理消息失败。参数：{}", msg);
			// 重新开启（仅当失败的连接仍是当前连接时）
			synchronized (this) {
				if (defaultMQProducer == usedProducer) {
					resetDefaultMQProducer();
				}
				// 重试一次
				producerReqInfo.setProducer(defaultMQProducer);
			}
			try {
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				LOGGER.log("发送自动化异常处理消息失败。参数：", msg);
				LOGGER.log("发送自动化异常处理消息失败。", e);
				LOGGER.log("发送自动化异常处理消息重试失败。", e1);
			}
		}

	}
}
