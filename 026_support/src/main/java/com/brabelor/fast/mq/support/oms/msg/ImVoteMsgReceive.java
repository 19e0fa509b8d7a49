/*
 * Received IM message whose content is a structured ImVoteMsgContent holding the title, flags and
 * options.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImVoteMsgReceive extends ImBaseMsgReceive {
	private ImVoteMsgContent msgContent;

	public ImVoteMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImVoteMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
