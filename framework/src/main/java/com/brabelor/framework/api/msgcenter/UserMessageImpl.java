/*
 * Holds a user message as plain fields behind the UserMessage accessors, with no checks or
 * conversions in any getter or setter. SendUserMessageVo and IMsgMangerController name this
 * concrete class so that Jackson can build it from request JSON, using the implicit no-argument
 * constructor and these setters.
 */
package com.brabelor.framework.api.msgcenter;

import com.brabelor.framework.api.common.co.BasePojo;

/** A user message (JSON on the bus). */
public class UserMessageImpl extends BasePojo implements UserMessage {

	private static final long serialVersionUID = 1L;

	private String sender;
	/**
	 * The int fields (sendType, readFlag, targetType) read as 0 and the boolean fields read as
	 * false until they are set, so a message that was never filled in cannot be told apart from
	 * one set to those values.
	 */
	private int sendType;
	private java.util.Date sendDate;
	/**
	 * Holds one recipient only: UserInfoProducer overwrites it for each user before publishing, so
	 * after a multi-user send it holds the last user's code.
	 */
	private String userCode;
	private int readFlag;
	private String funCode;
	private String dataId;
	private String msg;
	private String msgType;
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getTargets; the field is null until set.
	 */
	private java.util.List<String> targets;
	private int targetType;
	private boolean log2Db;
	private String callerBundleName;
	private boolean supportTransaction;

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public java.util.Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(java.util.Date sendDate) {
		this.sendDate = sendDate;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public int getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public java.util.List<String> getTargets() {
		return targets;
	}

	public void setTargets(java.util.List<String> targets) {
		this.targets = targets;
	}

	public int getTargetType() {
		return targetType;
	}

	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public boolean isLog2Db() {
		return log2Db;
	}

	public void setLog2Db(boolean log2Db) {
		this.log2Db = log2Db;
	}

	public String getCallerBundleName() {
		return callerBundleName;
	}

	public void setCallerBundleName(String callerBundleName) {
		this.callerBundleName = callerBundleName;
	}

	public boolean isSupportTransaction() {
		return supportTransaction;
	}

	public void setSupportTransaction(boolean supportTransaction) {
		this.supportTransaction = supportTransaction;
	}

}
