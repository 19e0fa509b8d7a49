package com.brabelor.fast.mq.manager.presist.service;

/**
 * 记录重新投递操作
 * 
 */
public interface IOffsetRetryService {

	/**
	 * 记录重复进行投递以及重命令的次数
	 * 
	 * @return 是否保存成功
	 */
	public String save(String brokerName, String topic, String consumerGroup, String clientId, String messageId, Integer queueId, Long queueOffset, Long offset);

}
