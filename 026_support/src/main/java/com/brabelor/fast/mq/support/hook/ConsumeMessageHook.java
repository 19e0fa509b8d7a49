package com.brabelor.fast.mq.support.hook;

import org.apache.rocketmq.client.hook.ConsumeMessageContext;

/**
 * 消息消费钩子
 *
 */
public interface ConsumeMessageHook {
	/**
	 * 钩子名称
	 * @return
	 */
	String hookName();

	/**
	 * 消息消费前置
	 * @param context 上下文
	 */
	void consumeMessageBefore(final ConsumeMessageContext context);

	/**
	 * 消息消费后置
	 * @param context 上下文
	 */
	void consumeMessageAfter(final ConsumeMessageContext context);
}
