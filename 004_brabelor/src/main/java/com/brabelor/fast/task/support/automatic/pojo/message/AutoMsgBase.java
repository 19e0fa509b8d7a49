package com.brabelor.fast.task.support.automatic.pojo.message;

/**
 * A message that the automation's monitor listens for: its type picks the running task nodes
 * that wait for it.
 */
public class AutoMsgBase {

	private String msgType;

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
