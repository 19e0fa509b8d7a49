/*
 * Holds one user's setting for one message type: the user code, the type's code and name, an int
 * consume state, and who last updated it and when. It adds only getters and setters to BasePojo,
 * so consumeState starts at 0 and the other fields at null until set.
 */
package com.brabelor.fast.systemmanager.support.msgmanager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.Date;

/**
 * 用户订阅的消息类型及消费状态
 */
public class UserMsgTypeConfig extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String userCode;
	private String msgType;
	private String msgName;
	private int consumeState;
	private String updateUser;
	/**
	 * The Date is kept by reference, not copied.
	 */
	private Date updateTime;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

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

	public int getConsumeState() {
		return consumeState;
	}

	public void setConsumeState(int consumeState) {
		this.consumeState = consumeState;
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
