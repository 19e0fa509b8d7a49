/*
 * Enum whose one constant stores the table name T_S_RESOURCE_PORT, which toString returns.
 */
package com.brabelor.fast.document.config.dao;

public enum PathPortRelaTableName {
	
	// 端口同目录关联表
	tableInfo("T_S_RESOURCE_PORT");
	
	String value;
	
	PathPortRelaTableName(String value){
		this.value = value;
	}
	public String toString(){
		return value;
	}
}
