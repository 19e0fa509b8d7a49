/*
 * Received IM message whose content is a structured ImFileMsgContent object rather than plain
 * text.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImFileMsgReceive extends ImBaseMsgReceive{
	private ImFileMsgContent msgContent;

	public ImFileMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImFileMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
