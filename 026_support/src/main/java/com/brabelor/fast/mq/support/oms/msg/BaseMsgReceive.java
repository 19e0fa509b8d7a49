/*
 * Holds the common fields of pushed messages and is extended by the IM message classes, such as
 * ImBaseMsgReceive, which adds the session fields. It is a plain bean with no logic.
 */
package com.brabelor.fast.mq.support.oms.msg;

import java.util.Date;
import java.util.List;

/**
 * Base of the messages pushed to clients: id, type, sender, send date and receivers.
 */
public class BaseMsgReceive {
	private String id;
	private String msgType;
	private String sender;
	private Date sendDate;
	/**
	 * Null until set, and the list passed in is stored as given, without a copy.
	 */
	private List<String> receivers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<String> receivers) {
		this.receivers = receivers;
	}
}
