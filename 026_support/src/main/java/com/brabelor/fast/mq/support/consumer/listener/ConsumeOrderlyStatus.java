package com.brabelor.fast.mq.support.consumer.listener;

/**
 * 消息消费结果
 */
public enum ConsumeOrderlyStatus {
	/**
	 * 消费成功
	 */
	SUCCESS,

	/**
	 * @Deprecated
	 * 回滚消费
	 */
	@Deprecated
	ROLLBACK,

	/**
	 * @Deprecated
	 * 提交消费
	 */
	@Deprecated
	COMMIT,

	/**
	 * 暂停一会，稍后重新消费
	 */
	SUSPEND_CURRENT_QUEUE_A_MOMENT,
}
