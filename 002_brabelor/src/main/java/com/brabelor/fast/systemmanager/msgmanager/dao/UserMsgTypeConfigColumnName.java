/*
 * Maps each field of a user subscription row to its database column name, which toString returns.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

public enum UserMsgTypeConfigColumnName {
	id("C_IDEN"), userCode("C_USER_CODE"), msgType("C_MSG_TYPE"),
	updateUser("C_UPDATE_BY"), updateTime("D_UPDATE_TIME");
	
	private String value = "";

	private UserMsgTypeConfigColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
