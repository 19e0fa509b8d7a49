/*
 * Received IM message whose content is a structured ImFormMsgContent holding a title and options.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImFormMsgReceive extends ImBaseMsgReceive {
	private ImFormMsgContent msgContent;

	public ImFormMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImFormMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
