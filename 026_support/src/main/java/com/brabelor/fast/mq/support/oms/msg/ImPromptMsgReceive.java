package com.brabelor.fast.mq.support.oms.msg;

/**
 * IM prompt pushed to clients (member joined/left and the like) with a text content.
 */
public class ImPromptMsgReceive extends ImBaseMsgReceive {
	private String msgContent;

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
