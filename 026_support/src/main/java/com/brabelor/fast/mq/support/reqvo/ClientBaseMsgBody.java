/*
 * Plain data holder for the fields every client message carries: topic, user code, function code,
 * a history-storage flag, a unique key and a client UUID. Setters store values as given, with no
 * checks, so a null is kept and recHisMsg can hold any string, not only "1" or "0".
 */
package com.brabelor.fast.mq.support.reqvo;

/**
 * 
 * 该类是所有客户发送消息必须携带的公共消息项
 * 
 *
 */
public class ClientBaseMsgBody {

	/**
	 * 	发送消息的topic
	 */
	private String topic;

	/**
	 * 发送的用户
	 */
	private String userCode;

	/**
	 * 是否存储历史消息 默认是不存储 1表示存储 0表示不存储
	 */
	private String recHisMsg = "0";

	/**
	 * 发送的具体功能代码
	 */
	private String funCode;

	/**
	 * 唯一主键 这样确保消息不重复，这样由于发送出去的数据带着这个唯一主键，接收方可以请求到这个值来判断是否是重复等
	 */
	private String uniqueKey;

	private String clientUuid;

	public String getClientUuid() {
		return clientUuid;
	}

	public void setClientUuid(String clientUuid) {
		this.clientUuid = clientUuid;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getRecHisMsg() {
		return recHisMsg;
	}

	/**
	 * Accepts any string; an object whose setter is never called keeps the default "0".
	 */
	public void setRecHisMsg(String recHisMsg) {
		this.recHisMsg = recHisMsg;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getUniqueKey() {
		return uniqueKey;
	}

	public void setUniqueKey(String uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

}
