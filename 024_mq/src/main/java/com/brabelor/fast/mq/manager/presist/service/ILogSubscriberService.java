package com.brabelor.fast.mq.manager.presist.service;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.manager.bo.ConsumerPresistMessage;

import java.sql.Timestamp;

/**
 * 保存订阅日志
 *
 */
public interface ILogSubscriberService {

	/**
	 * 保存订阅者日志
	 * 
	 * @param messageExt 消息
	 * @param consumerPresistMessage 持久话消息
	 * @return 是否保存成功
	 */
	public boolean save(MessageExt messageExt, ConsumerPresistMessage consumerPresistMessage);

	/**
	 * 删除所有过期数据
	 * 
	 * @param expireTimestamp 过期时间
	 */
	public void deleteExpire(Timestamp expireTimestamp);

}
