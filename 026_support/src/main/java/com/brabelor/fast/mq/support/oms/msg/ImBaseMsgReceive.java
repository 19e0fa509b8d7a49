package com.brabelor.fast.mq.support.oms.msg;

/**
 * Base of the IM messages pushed to clients: adds the session, the message SID and its index in the session.
 */
public class ImBaseMsgReceive extends BaseMsgReceive {
	private String sessionID;
	private String msgSID;
	private long sessionIndex;

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public String getMsgSID() {
		return msgSID;
	}

	public void setMsgSID(String msgSID) {
		this.msgSID = msgSID;
	}

	public long getSessionIndex() {
		return sessionIndex;
	}

	public void setSessionIndex(long sessionIndex) {
		this.sessionIndex = sessionIndex;
	}
}
