/*
 * Maps each message field to its table column name; toString yields that column name, so msg gives
 * C_CONTENT and readFlag gives N_READ_FLAG.
 */
package com.brabelor.fast.mq.support.usermsgcenter.mgr.dao;

public enum UserMessageColumnName {
	id("C_IDEN"), sender("C_SEND_CODE"), sendType("N_SEND_TYPE"), userCode("C_RECEIVE_CODE"), sendDate("D_DATE"), readFlag("N_READ_FLAG"), funCode("C_FUN_CODE"), dataId("C_DATA_IDEN"), msgType(
			"C_MSG_TYPE"), msg("C_CONTENT");
	private String value;

	UserMessageColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
