package com.brabelor.fast.mq.manager.presist.service;

import com.brabelor.fast.mq.support.manager.bo.BaseBo;
import com.brabelor.fast.mq.support.manager.pojo.OffsetPojo;

/**
 * 
 * 持久化偏移量
 */
public interface IOffsetService {

	/**
	 * 查询最后一次消费偏移量
	 * 
	 * @param brokerName brokername
	 * @param topic topic
	 * @param consumerGroup consumerGroup
	 * @param clientId client id
	 * @param offsetType 偏移量类型("COMMIT"表示最后一次提交偏移量(最后一次消费偏移量+1)，"COSUME"表示最后一次消费偏移量)
	 * @param tatalQueueOffset 消息在全队列中的偏移量
	 * @return 最后一次消费偏移量
	 */
	public BaseBo queryConsumeOffset(String brokerName, String topic, String consumerGroup, String clientId, String offsetType, Long tatalQueueOffset);

	/**
	 * 将Offset保存到数据库
	 * 
	 * @param offsetPojo OffsetPojo对象形式的lastOffset
	 * @return 是否保存成功,"TRUE"表示成功,"FALSE"表示失败
	 */
	public String updateLastOffset(OffsetPojo offsetPojo);

}
