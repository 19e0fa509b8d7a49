/*
 * Maps password history property names to column names; toString returns the column, and name()
 * returns the property.
 */
package com.brabelor.fast.atomicdata.pwdadm.dao;

/**
 * 密码历史属性到列名
 */
public enum PwdHistColumnName {
	id("C_IDEN"),
	modifyDate("C_UPDATE_TIME");

	private String value = null;

	private PwdHistColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}
}
