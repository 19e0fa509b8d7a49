/*
 * Outgoing IM message carrying an ImImageMsgContent, plus the session and message ids from
 * ImBaseMsgSend.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImImageMsgSend extends ImBaseMsgSend{
	private ImImageMsgContent msgContent;

	public ImImageMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImImageMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
