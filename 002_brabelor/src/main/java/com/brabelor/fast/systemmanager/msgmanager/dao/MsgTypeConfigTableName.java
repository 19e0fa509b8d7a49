/*
 * Maps three logical message-configuration tables to their database table names, which toString
 * returns.
 */
package com.brabelor.fast.systemmanager.msgmanager.dao;

public enum MsgTypeConfigTableName {
	appConfig("T_S_MSG_TYPE"), userConfig("T_S_MSG_SUBSCRIPT"), userSendConfig("T_S_MSG_RIGHT");
	private String value = "";

	private MsgTypeConfigTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
