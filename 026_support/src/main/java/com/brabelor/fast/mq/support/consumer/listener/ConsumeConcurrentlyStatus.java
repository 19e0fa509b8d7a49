package com.brabelor.fast.mq.support.consumer.listener;

/**
 * 消息消费状态
 */
public enum ConsumeConcurrentlyStatus {
	/**
	 * 消费成功
	 */
	CONSUME_SUCCESS, 
	/**
	 * 消费失败，稍后重试
	 */
	RECONSUME_LATER,
}
