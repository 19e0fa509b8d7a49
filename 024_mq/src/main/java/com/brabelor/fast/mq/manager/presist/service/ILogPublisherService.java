package com.brabelor.fast.mq.manager.presist.service;

import org.apache.rocketmq.common.message.MessageExt;
import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;

import java.sql.Timestamp;

/**
 * 保存发布者消息
 * 
 */
public interface ILogPublisherService {

	/**
	 * 保存发布者消息
	 * 
	 * @param messageExt 消息
	 * @param publishPresistMessage 发布持久化消息
	 * @return 是否保存成功
	 */
	public boolean save(MessageExt messageExt, PublishPresistMessage publishPresistMessage);

	/**
	 * 删除所有过期数据
	 * 
	 * @param expireTimestamp 过期时间
	 */
	public void deleteExpire(Timestamp expireTimestamp);

}
