/*
 * Names the T_S_MG_IL_SH_DFT table for ImportantLevelShowDefaultSqlBuilder.getTableName; toString
 * yields that name.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum ImportantLevelShowDefaultTableName {
	tableInfo("T_S_MG_IL_SH_DFT")
	;
	
	private String value = null;
	
	private ImportantLevelShowDefaultTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
