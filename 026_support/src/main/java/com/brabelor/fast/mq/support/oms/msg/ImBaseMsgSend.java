/*
 * Base for outgoing IM message beans; it adds a session id and a per-message id, msgSID, to what
 * BaseMsgSend holds.
 */
package com.brabelor.fast.mq.support.oms.msg;

public class ImBaseMsgSend extends BaseMsgSend {
	private  String sessionID;
	private String msgSID;
	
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
}
