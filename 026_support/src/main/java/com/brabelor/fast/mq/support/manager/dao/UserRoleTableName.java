/*
 * Holds one constant whose toString yields the T_S_USER_POST table name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserRoleTableName {
	tableInfo("T_S_USER_POST");


	private String value;

	private UserRoleTableName(String v) {
		this.value = v;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
