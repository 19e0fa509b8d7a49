/*
 * Received IM message whose content is a structured ImImageMsgContent with image and file details.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImImageMsgReceive extends ImBaseMsgReceive{
	private ImImageMsgContent msgContent;

	public ImImageMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImImageMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
