/*
 * Single-constant enum whose toString gives the table name that the script SQL builder passes to
 * DBNameResolver.
 */
package com.brabelor.fast.doctor.database.dao;

/***
 * SQL记录表名
 */
public enum DiagSQLScriptDataTableName {
	
    T_FAST_S_PD_SQL_SCRIPT("T_FAST_S_PD_SQL_SCRIPT");

	private String value;
	
	DiagSQLScriptDataTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}
}
