/*
 * Received text message: plain-text content, an isRef int and an atUsers list. isRef is 0 until a
 * setter changes it, while atUsers stays null until it is set.
 */
package com.brabelor.fast.mq.support.oms.msg;

import java.util.List;

public class ImTextMsgReceive extends ImBaseMsgReceive {
	
	private String msgContent;
	
	private int isRef = 0;
	
	private List<String> atUsers;
	
	public String getMsgContent() {
		return msgContent;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public int getIsRef() {
		return isRef;
	}
	public void setIsRef(int isRef) {
		this.isRef = isRef;
	}
	public List<String> getAtUsers() {
		return atUsers;
	}
	public void setAtUsers(List<String> atUsers) {
		this.atUsers = atUsers;
	}
}
