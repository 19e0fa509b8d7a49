package com.brabelor.fast.mq.support.hook;

import org.apache.rocketmq.client.hook.SendMessageContext;

/**
 * 消息发送钩子
 *
 */
public interface SendMessageHook {
	/**
	 * 钩子名称
	 * @return
	 */
	String hookName();

	/**
	 * 消息发送前置
	 * @param context
	 */
	void sendMessageBefore(final SendMessageContext context);

	/**
	 * 消息发送后置
	 * @param context
	 */
	void sendMessageAfter(final SendMessageContext context);
}
