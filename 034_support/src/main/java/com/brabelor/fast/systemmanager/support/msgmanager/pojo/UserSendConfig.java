/*
 * Holds one message type's sending setup: the type's code and name, a send type with its target
 * value, an int send switch, and the last updater and time. IUserSendManagerController uses this
 * one class both as the condition object of its queries and as their result rows.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.Date;

/**
 * 用户消息发送配置：消息类型、发送方式与发送目标
 */
public class UserSendConfig extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String msgType;
	private String msgName;
	/**
	 * Both are free Strings; no set of allowed send types is enforced here.
	 */
	private String sendType;
	private String sendValue;
	private int isSend;
	private String updateUser;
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

	public String getSendType() {
		return sendType;
	}

	public void setSendType(String sendType) {
		this.sendType = sendType;
	}

	public String getSendValue() {
		return sendValue;
	}

	public void setSendValue(String sendValue) {
		this.sendValue = sendValue;
	}

	public int getIsSend() {
		return isSend;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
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
