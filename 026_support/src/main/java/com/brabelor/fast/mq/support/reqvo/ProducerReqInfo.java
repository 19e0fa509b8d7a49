/*
 * Request object describing one send: the topic, held by ReqInfo, the message bodies as strings,
 * and optionally an already started DefaultMQProducer plus publisher, user, transaction and caller
 * details. Constructors take only the topic; an enum topic is turned into its toString() form
 * first. The defaults describe a plain send: no transaction id, durability false,
 * TransactionLevel.None and no transaction listener. The test clients build a new list for each
 * send. When they reuse a connection, they set the producer obtained from start() before calling
 * produceMultiMsg.
 */
package com.brabelor.fast.mq.support.reqvo;

import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.constants.TopicConstants;
import com.brabelor.fast.mq.support.manager.util.TransactionLevel;
import com.brabelor.fast.mq.support.producer.DefaultMQProducer;

import java.util.List;

public class ProducerReqInfo extends ReqInfo{

	public ProducerReqInfo(TopicConstants topic) {
		this(topic.toString());
	}
	public ProducerReqInfo(String topic){
		super(topic);
	}

	private String  publisherId = null;
	private String  sendUser = null;
	private String transactionId = null;
	private boolean durability = false;
	private TransactionLevel transactionLevel =  TransactionLevel.None;
	private YssMsgListener transactionListener = null;

	/**
	 * 要发送的消息
	 */
	private List<String> msgs;
	
	
	/**
	 * Stays null unless a caller sets it; the test code sets it before produceMultiMsg but not
	 * before produceMsg.
	 */
	private DefaultMQProducer producer;
	
	
	public List<String> getMsgs() {
		return msgs;
	}


	/**
	 * The list is stored as passed, not copied, so later changes made by the caller show through.
	 */
	public void setMsgs(List<String> msgs) {
		this.msgs = msgs;
	}


	public DefaultMQProducer getProducer() {
		return producer;
	}


	public void setProducer(DefaultMQProducer producer) {
		this.producer = producer;
	}


	public String getPublisherId() {
		return publisherId;
	}


	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}


	public String getSendUser() {
		return sendUser;
	}


	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}


	public String getTransactionId() {
		return transactionId;
	}


	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}


	public boolean getDurability() {
		return durability;
	}


	public void setDurability(boolean durability) {
		this.durability = durability;
	}


	public TransactionLevel getTransactionLevel() {
		return transactionLevel;
	}


	public void setTransactionLevel(TransactionLevel transactionLevel) {
		this.transactionLevel = transactionLevel;
	}


	public YssMsgListener getTransactionListener() {
		return transactionListener;
	}


	public void setTransactionListener(YssMsgListener transactionListener) {
		this.transactionListener = transactionListener;
	}
	

	private String callerBundleName = null;

	public String getCallerBundleName() {
		return callerBundleName;
	}

	public void setCallerBundleName(String bundleName) {
		this.callerBundleName = bundleName;
	}
	
	
	
	
}
