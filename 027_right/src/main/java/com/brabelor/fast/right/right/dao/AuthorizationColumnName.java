/*
 * Each constant holds a column name that toString returns instead of the constant's own name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * COLUMN_NAME define
 */
public enum AuthorizationColumnName {
	id("C_IDEN"),
	c_USER_CODE("C_USER_CODE"),
	c_POST_CODE("C_POST_CODE"),
	c_FUN_CODE("C_FUN_CODE");
	
	private String value;
	
	AuthorizationColumnName(String fieldName) {
		this.value = fieldName;
	}
	
	/**
	 * For example, id yields C_IDEN.
	 */
	public String toString() {
		return value.toString();
	}
	
}
