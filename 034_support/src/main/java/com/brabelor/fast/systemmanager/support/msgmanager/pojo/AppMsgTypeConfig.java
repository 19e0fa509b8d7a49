/*
 * Holds one message type's application-level settings: its code and name, a level, send and save
 * switches, and who last updated it and when. The switches are int fields rather than booleans, so
 * a new instance starts with 0 in every int field and null elsewhere.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.Date;

/**
 * 应用消息类型配置：是否发送、是否保存及级别
 */
public class AppMsgTypeConfig extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String msgType;
	private String msgName;
	private int msgTypeLevel;
	private int isSend;
	private int isSave;
	private String updateUser;
	/**
	 * The Date is stored and returned by reference, so a caller that changes it changes this
	 * object.
	 */
	private Date updateTime;

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getMsgName() {
		return msgName;
	}

	public void setMsgName(String msgName) {
		this.msgName = msgName;
	}

	public int getMsgTypeLevel() {
		return msgTypeLevel;
	}

	public void setMsgTypeLevel(int msgTypeLevel) {
		this.msgTypeLevel = msgTypeLevel;
	}

	public int getIsSend() {
		return isSend;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	public int getIsSave() {
		return isSave;
	}

	public void setIsSave(int isSave) {
		this.isSave = isSave;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
