package com.brabelor.fast.mq.support.hook;

import org.apache.rocketmq.client.hook.FilterMessageContext;

/**
 * 消息消费时的筛选过滤钩子
 *
 *
 */
public interface FilterMessageHook {
	/**
	 * 钩子名称
	 * @return
	 */
	String hookName();

	/**
	 * 消息筛选过滤
	 * @param context
	 */
	void filterMessage(final FilterMessageContext context);
}
