/*
 * Received form prompt that pairs a vote id with a structured ImFormPromptMsgContent; the end and
 * reference notices carry only text instead.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImFormPromptMsgReceive extends ImBaseMsgReceive {
	private String voteId;
	private ImFormPromptMsgContent msgContent;

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public ImFormPromptMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImFormPromptMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
