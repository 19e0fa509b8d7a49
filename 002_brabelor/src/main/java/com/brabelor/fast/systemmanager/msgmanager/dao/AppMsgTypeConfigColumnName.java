/*
 * Names the database column behind each application message-type property. The DAO resolves these
 * constants through dbNameResolver.getColumnName, and toString gives the raw column name.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

public enum AppMsgTypeConfigColumnName {

	id("C_IDEN"),
	//消息类型
	msgType("C_MSG_TYPE"),
	//消息类型中文名称
	msgName("C_MSG_TYPE_NAME"),
	//是否发送应用消息
	isSend("N_IS_SEND"),
	//是否应用消息保存
	isSave("N_IS_SAVE"),
	//消息类型级别
	msgTypeLevel("N_MSG_TYPE_LEVEL"),
	//修改人
	updateUser("C_UPDATE_BY"),
	//修改时间
	updateTime("D_UPDATE_TIME");
	
	private String value;
	private AppMsgTypeConfigColumnName(String value) {
		this.value = value;
	}
	public String toString() {
		return value.toString();
	}
}
