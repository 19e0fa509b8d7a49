/*
 * Plain holder for one consumption record: broker name, commit log offset, offset message id,
 * subscriber id, user code, consume time and the subscriber's host and port. It does not extend
 * BasePojo, unlike the other holders here, and it has no behavior beyond its getters and setters.
 */
package com.brabelor.fast.mq.support.manager.bo;

import java.util.Date;

public class ConsumerPresistMessage{
	private String brokerName;
	private long commitLogOffset;
	private String subscriberId;
	private String userCode;
	private Date consumeTime;
	/**
	 * Exposed through getSubscriberHostIPPort and setSubscriberHostIPPort; the setter assigns it
	 * without this because the parameter name differs in case.
	 */
	private String SubscriberHostIPPort;
	private String offsetMsgId;
	
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public Date getConsumeTime() {
		return consumeTime;
	}
	public void setConsumeTime(Date consumeTime) {
		this.consumeTime = consumeTime;
	}
	public long getCommitLogOffset() {
		return commitLogOffset;
	}
	public void setCommitLogOffset(long commitLogOffset) {
		this.commitLogOffset = commitLogOffset;
	}
	public String getSubscriberHostIPPort() {
		return SubscriberHostIPPort;
	}
	public void setSubscriberHostIPPort(String subscriberHostIPPort) {
		SubscriberHostIPPort = subscriberHostIPPort;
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
