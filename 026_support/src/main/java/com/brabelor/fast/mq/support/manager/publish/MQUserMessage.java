/*
 * Wraps a framework UserMessage as a message-queue message that also carries durability, publisher
 * identity and transaction details. The constructor copies the source message's fields through its
 * getters and then switches transaction support on, so every MQUserMessage reports transaction
 * support whatever the source said. The added fields start as non-durable, with no publisher, no
 * transaction id, TransactionLevel.None and no listener. Callers fill them in afterwards through
 * the setters.
 */
package com.brabelor.fast.mq.support.manager.publish;

import com.brabelor.fast.mq.support.api.YssMsgListener;
import com.brabelor.fast.mq.support.manager.util.TransactionLevel;
import com.brabelor.framework.api.exception.InvalidParametersException;
import com.brabelor.framework.api.msgcenter.UserMessage;
import com.brabelor.framework.api.msgcenter.UserMessageImpl;

public class MQUserMessage extends UserMessageImpl
{
	private static final long serialVersionUID = 2246173778034007328L;
	private boolean durability = false;
	private String publisherId = null;
	private String transactionId = null;
	private TransactionLevel transactionLevel = TransactionLevel.None;
	/**
	 * Listener kept alongside the transaction settings; it stays null until a caller registers
	 * one.
	 */
	private YssMsgListener transactionListener = null;
	
	public MQUserMessage(UserMessage info)
	{
		// A null source is rejected with InvalidParametersException before any field is set, so no
		// half-built message is ever returned.
		if(info == null)
		{
			throw new InvalidParametersException("传入的UserMessage对象参数不能为null.");
		}
		this.setDataId(info.getDataId());
		this.setFunCode(info.getFunCode());
		this.setMsg(info.getMsg());
		this.setReadFlag(info.getReadFlag());
		this.setSendDate(info.getSendDate());
		this.setSender(info.getSender());
		this.setSendType(info.getSendType());
		this.setTargets(info.getTargets());
		this.setTargetType(info.getTargetType());
		this.setUserCode(info.getUserCode());
		this.setLog2Db(info.isLog2Db());
		this.setMsgType(info.getMsgType());
		this.setCallerBundleName(info.getCallerBundleName());
		// Transaction support is not copied from the source; it is forced to true for every
		// wrapped message.
		this.setSupportTransaction(true);
	}
	
	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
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

	public boolean getDurability() {
		return durability;
	}

	public void setDurability(boolean durability) {
		this.durability = durability;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	
}
