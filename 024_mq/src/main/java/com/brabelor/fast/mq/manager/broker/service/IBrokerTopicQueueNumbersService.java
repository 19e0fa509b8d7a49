package com.brabelor.fast.mq.manager.broker.service;

import com.brabelor.fast.mq.support.manager.pojo.BrokerTopicQueueNumbersPojo;

import java.util.List;

/**
 * 各Broker上各主题的队列数(T_S_MG_BRK_TP_QN).
 */
public interface IBrokerTopicQueueNumbersService {

	/**
	 * @param topic 主题
	 * @return 该主题在各Broker上的队列数
	 */
	List<BrokerTopicQueueNumbersPojo> getBrokerTopicQueueCount(String topic);
}
