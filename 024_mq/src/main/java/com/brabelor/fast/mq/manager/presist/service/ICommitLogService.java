package com.brabelor.fast.mq.manager.presist.service;

import com.brabelor.fast.mq.support.manager.bo.PublishPresistMessage;
import com.brabelor.fast.mq.support.manager.pojo.CommitLogPojo;

import java.sql.Timestamp;
import java.util.List;

/**
 * 持久化消息
 * 
 *
 */
public interface ICommitLogService {

	/**
	 * 将消息保存到数据库
	 * 
	 * @param sMessageExt 要保存的消息（MessageExt类型对象序列化后字节数组再转为16进制字符串形式）
	 * @param publishPresistMessage 要保存的信息
	 * @return 是否保存成功，"TRUE"/"FALSE"
	 */
	public String save(String sMessageExt, PublishPresistMessage publishPresistMessage);

	/**
	 * 查询持久化消息
	 * 
	 * @return 消息数据集合
	 */
	public List<CommitLogPojo> query(String brokerName, String topic, Integer queueId, Long queueOffset, Long offset);

	/**
	 * 根据broker名和偏移量查询消息
	 * 
	 * @param brokerName broker名
	 * @param commitLogOffset 偏移量
	 * @return 查询回来消息
	 */
	public CommitLogPojo query(String brokerName, Long commitLogOffset);

	/**
	 * 删除所有过期数据
	 * 
	 * @param expireTimestamp 过期时间
	 */
	public void deleteExpire(Timestamp expireTimestamp);

}
