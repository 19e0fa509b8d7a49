package com.brabelor.fast.mq.support.oms.msg;

/**
 * Base of the messages a client sends: the message type (MsgText, MsgPrompt, ...) and the sender's user code.
 */
public class BaseMsgSend {
	private String msgType;
	private String sender;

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
}
