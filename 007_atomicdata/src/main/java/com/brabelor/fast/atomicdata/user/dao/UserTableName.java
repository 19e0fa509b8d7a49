/*
 * Maps two keys to table names; toString returns the name, e.g. recycle gives R_S_USER_R.
 */
package com.brabelor.fast.atomicdata.user.dao;

/**
 * 用户表名
 */
public enum UserTableName {
	userInfo("T_S_USER"),
	recycle("R_S_USER_R");

	private String value = null;

	private UserTableName(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}
}
