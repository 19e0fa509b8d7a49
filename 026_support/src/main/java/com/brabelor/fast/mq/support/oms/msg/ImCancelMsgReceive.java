package com.brabelor.fast.mq.support.oms.msg;

/**
 * IM message telling clients that a message was withdrawn; the content is the withdrawn message's SID.
 */
public class ImCancelMsgReceive extends ImBaseMsgReceive {
	private String msgContent;

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
