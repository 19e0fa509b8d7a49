/*
 * Carries the details of one transaction exchange as plain data: the topic and transaction id, the
 * publishing side (publisher id, user code, date) and the subscribing side (subscriber id, user
 * code, date). It holds no logic. Every field starts null and is read and written only through its
 * getter and setter pair.
 */
package com.brabelor.fast.mq.support.manager.publish;

import java.util.Date;

public class TransactionResponse 
{
	private String topic = null;
	private String transactionId = null;
	/**
	 * The level is held as free text here, not as the TransactionLevel enum that MQUserMessage
	 * uses, so any conversion between the two happens outside this class.
	 */
	private String transactionLevel = null;
	private String publisherId = null;
	private String publishUserCode = null;
	/**
	 * The setters keep the Date reference they are given, so a caller that later mutates that Date
	 * changes this response too.
	 */
	private Date publishDate = null;
	
	private String subscriberId = null;
	private String subscribeUserCode = null;
	private Date subscribeDate = null;
	
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
	public String getTransactionLevel() {
		return transactionLevel;
	}
	public void setTransactionLevel(String transactionLevel) {
		this.transactionLevel = transactionLevel;
	}
	public String getPublisherId() {
		return publisherId;
	}
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	public String getPublishUserCode() {
		return publishUserCode;
	}
	public void setPublishUserCode(String publishUserCode) {
		this.publishUserCode = publishUserCode;
	}
	public Date getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	public String getSubscribeUserCode() {
		return subscribeUserCode;
	}
	public void setSubscribeUserCode(String subscribeUserCode) {
		this.subscribeUserCode = subscribeUserCode;
	}
	public Date getSubscribeDate() {
		return subscribeDate;
	}
	public void setSubscribeDate(Date subscribeDate) {
		this.subscribeDate = subscribeDate;
	}
}
