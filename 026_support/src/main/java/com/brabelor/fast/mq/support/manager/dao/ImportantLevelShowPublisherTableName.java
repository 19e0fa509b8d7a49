/*
 * Names the T_S_MG_IL_SH_PUB table used by ImportantLevelShowPublisherSqlBuilder.getTableName;
 * toString returns the name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum ImportantLevelShowPublisherTableName {
	tableInfo("T_S_MG_IL_SH_PUB")
	;
	
	private String value = null;
	
	private ImportantLevelShowPublisherTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
