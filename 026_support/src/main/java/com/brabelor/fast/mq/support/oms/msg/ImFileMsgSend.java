/*
 * Outgoing IM message carrying an ImFileMsgContent, plus the session and message ids from
 * ImBaseMsgSend.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImFileMsgSend extends ImBaseMsgSend{
	private ImFileMsgContent msgContent;

	public ImFileMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImFileMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
