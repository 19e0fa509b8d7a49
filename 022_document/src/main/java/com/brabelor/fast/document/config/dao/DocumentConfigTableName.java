/*
 * Names the main document-configuration table and its recycle table, and toString gives the table
 * name used by DBNameResolver lookups.
 */
package com.brabelor.fast.document.config.dao;

public enum DocumentConfigTableName {
	documentConfig("T_S_DOCUMENT_CONFIG"),
	recycle("R_S_DOCUMENT_CONFIG_R");
	
	private String value;
	
	private DocumentConfigTableName(String tableName) {
		this.value = tableName;
	}
	public String toString(){
		return this.value.toString();
	}
}
