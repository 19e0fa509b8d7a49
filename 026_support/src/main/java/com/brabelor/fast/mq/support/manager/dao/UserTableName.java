/*
 * Holds one constant whose toString yields the T_S_USER table name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserTableName {
	tableInfo("T_S_USER");


	private String value;

	private UserTableName(String v) {
		this.value = v;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
