/*
 * Maps each field of a user send-configuration row to its database column name, which toString
 * returns.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

public enum UserSendConfigColumnName {
	id("C_IDEN"), sendType("C_SEND_TYPE"), sendValue("C_SEND_VALUE"), msgType("C_MSG_TYPE"),
	updateUser("C_UPDATE_BY"), updateTime("D_UPDATE_TIME");
	
	private String value = "";

	private UserSendConfigColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
