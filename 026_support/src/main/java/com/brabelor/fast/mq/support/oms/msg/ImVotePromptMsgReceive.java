/*
 * Received vote prompt that pairs a vote id with an ImVotePromptMsgContent holding voteOrder and
 * the voteOptions values.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImVotePromptMsgReceive extends ImBaseMsgReceive {
	private String voteId;
	private ImVotePromptMsgContent msgContent;

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public ImVotePromptMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImVotePromptMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
