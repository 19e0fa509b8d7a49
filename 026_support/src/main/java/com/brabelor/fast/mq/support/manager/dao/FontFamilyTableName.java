/*
 * Holds the V_S_MG_FNT_FML view name as the only entry, and toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum FontFamilyTableName {
	tableInfo("V_S_MG_FNT_FML");
	
	private String value;
	
	private FontFamilyTableName(String value) {
		this.value = value;
	}
	
	public String toString() {
		return this.value.toString();
	}
}
