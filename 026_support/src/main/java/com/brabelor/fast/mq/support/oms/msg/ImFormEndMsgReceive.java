/*
 * Form-ended notice filled by OMSMQPublisher.sendIMFormEndMsg: a vote id plus text content that
 * starts as an empty string, not null.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImFormEndMsgReceive extends ImBaseMsgReceive {
	private String voteId;
	private String msgContent = "";

	public String getVoteId() {
		return voteId;
	}

	public void setVoteId(String voteId) {
		this.voteId = voteId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
