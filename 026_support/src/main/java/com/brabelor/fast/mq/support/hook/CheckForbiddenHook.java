package com.brabelor.fast.mq.support.hook;

import org.apache.rocketmq.client.hook.CheckForbiddenContext;

import org.apache.rocketmq.client.exception.MQClientException;

/**
 * 限制条件钩子
 *
 */
public interface CheckForbiddenHook {
	/**
	 * 钩子名称
	 * @return
	 */
	String hookName();

	/**
	 * 检查限制
	 * @param context 上下文
	 * @throws MQClientException
	 */
	void checkForbidden(final CheckForbiddenContext context) throws MQClientException;
}
