/*
 * Received vote publish message: a vote id and an ImVotePublishMsgContent with a single n_PUBLISH
 * value, the same field name that ImVoteMsgContent uses.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImVotePublishMsgReceive extends ImBaseMsgReceive {
	private String voteId;
	private ImVotePublishMsgContent msgContent;

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public ImVotePublishMsgContent getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(ImVotePublishMsgContent msgContent) {
		this.msgContent = msgContent;
	}
}
