/*
 * Base for topic consumers: it holds a per-class logger and the push consumer that a subclass
 * assigns, and it shuts that consumer down on close.
 */
package com.brabelor.fast.task.client.automatic.msgpush.consumer;

import com.brabelor.fast.mq.support.consumer.DefaultMQPushConsumer;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.task.msgpush.IAutomaticListener;

public abstract class BaseConsumer {
	protected  Logger logger=LogManager.getLogger(getClass());
	
	protected DefaultMQPushConsumer defaultMQPushConsumer = null;
	
	/**
	 * 关闭消费者
	 */
	public void close(){
		try {
			// If a subclass never assigned the consumer, the resulting exception is caught and
			// logged like any other shutdown failure.
			defaultMQPushConsumer.shutdown();
		} catch (Exception ex) {
			logger.log("关闭消费者出错。", ex);
		}
	}
	
	/**
	 * 添加消息处理器
	 * @param listener
	 */
	public abstract void addListener(IAutomaticListener listener);
}
