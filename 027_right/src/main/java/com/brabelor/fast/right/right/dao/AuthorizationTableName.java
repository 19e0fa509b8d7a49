/*
 * The one constant stores a table name, and toString returns T_S_AUTHORIZATION rather than the
 * constant's name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * TABLE_NAME define
 */
public enum AuthorizationTableName {
	AuthorizationTableName("T_S_AUTHORIZATION");
	
	private String value;
	
	AuthorizationTableName(String tableName) {
		this.value = tableName;
	}
	
	public String toString() {
		return value.toString();
	}
}
