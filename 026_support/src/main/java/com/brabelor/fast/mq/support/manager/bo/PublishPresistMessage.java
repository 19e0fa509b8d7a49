/*
 * Serializable holder for one publish record, extending BasePojo: offset message id, commit log
 * offset, broker name and end time. It has no behavior beyond its getters and setters.
 */
package com.brabelor.fast.mq.support.manager.bo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class PublishPresistMessage extends BasePojo{
	private static final long serialVersionUID = 6686906219587984117L;
	private String offsetMsgId;
	private long commitLogOffset;
	private String brokerName;
	private Date endTime;
	
	public long getCommitLogOffset() {
		return commitLogOffset;
	}
	public void setCommitLogOffset(long commitLogOffset) {
		this.commitLogOffset = commitLogOffset;
	}

	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public String getBrokerName() {
		return brokerName;
	}
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}
	public String getOffsetMsgId() {
		return offsetMsgId;
	}
	public void setOffsetMsgId(String offsetMsgId) {
		this.offsetMsgId = offsetMsgId;
	}

}
