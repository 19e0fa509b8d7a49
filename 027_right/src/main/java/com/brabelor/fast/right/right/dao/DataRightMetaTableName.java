/*
 * The one constant, datarightmeta, stores a table name, and toString returns T_S_DATA_META rather
 * than the constant's name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * TABLE_NAME define
 */
public enum DataRightMetaTableName {
	datarightmeta("T_S_DATA_META");
	
	private String value;
	
	DataRightMetaTableName(String tableName) {
		this.value = tableName;
	}
	
	public String toString() {
		return value.toString();
	}
}
