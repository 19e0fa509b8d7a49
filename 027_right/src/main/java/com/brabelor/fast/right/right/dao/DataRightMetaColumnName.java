/*
 * Each constant stores a column name that toString returns instead of the constant's own name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * COLUMN_NAME define
 */
public enum DataRightMetaColumnName {
	id("C_IDEN"),
	appCode("APP_CODE"),
	type("TYPE"),
	typeName("TYPE_NAME"),
	clazz("CLAZZ"),
	status("STATUS"),
	invokeType("C_INVOKE_TYPE"),
	url("C_URL");
	
	private String value;
	
	DataRightMetaColumnName(String fieldName) {
		this.value = fieldName;
	}
	
	/**
	 * The constant and column names can differ: invokeType yields C_INVOKE_TYPE and url yields
	 * C_URL.
	 */
	public String toString() {
		return value.toString();
	}
	
}
