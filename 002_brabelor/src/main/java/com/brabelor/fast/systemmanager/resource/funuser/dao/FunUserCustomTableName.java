/*
 * Single-constant enum whose toString returns the table name T_S_FUN_USER_CUSTOM.
 */
package com.brabelor.fast.systemmanager.resource.funuser.dao;

/**
 * 功能模块定制的表名
 *
 */
public enum FunUserCustomTableName {
	
	funusercustom("T_S_FUN_USER_CUSTOM");
	
	private String value;


	private FunUserCustomTableName(String value) {
		this.value = value;
	}

	
	public String toString() {
		return this.value.toString();
	}

}
