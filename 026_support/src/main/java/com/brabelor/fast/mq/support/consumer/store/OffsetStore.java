package com.brabelor.fast.mq.support.consumer.store;

import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.common.message.MessageQueue;

import java.util.Map;
import java.util.Set;

/**
 * 
 * 偏移量存储
 */
public interface OffsetStore {
	/**
	 * 加载偏移量
	 * @throws MQClientException
	 */
	void load() throws MQClientException;

	/**
	 * 更新偏移量
	 * @param mq  队列
	 * @param offset 偏移量
	 * @param increaseOnly 
	 */
	void updateOffset(MessageQueue mq, long offset, boolean increaseOnly);

	/**
	 * 读取偏移量
	 * @param mq 队列
	 * @param type 类型
	 * @return
	 */
	long readOffset(final MessageQueue mq, final ReadOffsetType type);

	/**
	 * 持久化所有队列偏移量
	 * @param mqs
	 */
	void persistAll(final Set<MessageQueue> mqs);

	/**
	 * 持久化偏移量
	 * @param mq
	 */
	void persist(final MessageQueue mq);

	/**
	 * 移除偏移量
	 * @param mq
	 */
	void removeOffset(MessageQueue mq);

	/**
	 * 克隆偏移量
	 * @param topic
	 * @return
	 */
	Map<MessageQueue, Long> cloneOffsetTable(String topic);
}
