/*
 * Publishes AutoExclusiveMessage objects as JSON to the exclusive-process topic through one
 * long-lived producer held by a singleton. The constructor starts that producer through
 * resetDefaultMQProducer. sendMessage sends with the current producer; on MQClientException it
 * replaces the producer once and retries with produceMultiMsg. Send errors are logged and never
 * thrown to the caller.
 */
package com.brabelor.fast.task.automatic.process.exclusive.service.impl;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.fast.task.support.automatic.exclusive.msgmodel.AutoExclusiveMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 互斥流程同步消息主题的消息生产者
 */
public class AutomaticProcessExclusiveMsgProductor{

	/**
	 * 日志
	 */
	protected  Logger logger = LogManager.getLogger(AutomaticProcessExclusiveMsgProductor.class);

	/**
	 * producer
	 */
	private static IProducer producer = YssServiceFactory.getInstance().createService(IProducer.class);

	/**
	 * DefaultMQProducer
	 */
	private DefaultMQProducer defaultMQProducer ;

	/**
	 * 该对象用于实现单例
	 */
	private static volatile  AutomaticProcessExclusiveMsgProductor instance = new AutomaticProcessExclusiveMsgProductor();

	/**
	 * 构造函数
	 */
	private AutomaticProcessExclusiveMsgProductor() {
		resetDefaultMQProducer();
	}

	/**
	 * 获取互斥流程消息生产者实例
	 *
	 * @return AutomaticProcessExclusiveMsgProductor
	 */
	public static AutomaticProcessExclusiveMsgProductor getInstance() {
		return instance;
	}

	/**
	 * 该方法用于将默认消息生产者对象进行重新赋值
	 */
	private synchronized void resetDefaultMQProducer() {
		try {
			// The old producer is shut down before a new one starts; if shutdown fails, the
			// failure is only logged and the start still runs.
			if(defaultMQProducer != null) {
				try {
					defaultMQProducer.shutdown();
				} catch (Exception e) {
					logger.log("关闭消息生产者:{}长连接失败,{}","AutomaticProcessExclusiveMsgProductor", e);
				}
			}
			//启动消息中间件提供的生产者
			defaultMQProducer = producer.start(new ProducerReqInfo(TopicConstants.AUTOMATIC_PROCESS_EXCLUSIVE));
		} catch (Exception e) {
			// If the start fails, defaultMQProducer keeps its previous reference, which is null on
			// the first call.
			logger.log("开启消息生产者长连接失败",e);
		}
	}

	/**
	 * 发送消息
	 * @param autoExclusiveMessage 互斥流程消息
	 */
	public void sendMessage(AutoExclusiveMessage autoExclusiveMessage){
		ProducerReqInfo producerReqInfo = new ProducerReqInfo(TopicConstants.AUTOMATIC_PROCESS_EXCLUSIVE);
		String message = JsonUtil.toString(autoExclusiveMessage);
		List<String> msgList = new ArrayList<String>();
		msgList.add(message);
		producerReqInfo.setMsgs(msgList);
		// Keeps the producer actually used, so that after a failure the check below can tell
		// whether another thread has already replaced it.
		DefaultMQProducer usedProducer = defaultMQProducer;
		producerReqInfo.setProducer(usedProducer);
		try {
			producer.produceMsg(producerReqInfo);
			logger.log("发送互斥流程同步消息主题成功。参数：{}", autoExclusiveMessage);
		} catch (MQClientException e) {
			logger.log("发送互斥流程同步消息主题失败。参数：{}", autoExclusiveMessage);
			//重置生产者
			DefaultMQProducer retryProducer;
			synchronized (this) {
				// Only the first thread to fail with a given producer resets it, and later threads
				// reuse the replacement. This block and resetDefaultMQProducer lock the same
				// object, and because the lock is reentrant the nested call can proceed.
				if (this.defaultMQProducer == usedProducer) {
					resetDefaultMQProducer();
				}
				retryProducer = this.defaultMQProducer;
			}
			//消息重发
			producerReqInfo.setProducer(retryProducer);
			try {
				// The retry is made only once, and a second failure is only logged.
				producer.produceMultiMsg(producerReqInfo);
			} catch (MQClientException e1) {
				logger.log("发送互斥流程同步消息主题成功消息主题失败。参数：{}", autoExclusiveMessage);
				logger.log("发送互斥流程同步消息主题成功消息主题失败",e1);
			}
		}
	}
}
