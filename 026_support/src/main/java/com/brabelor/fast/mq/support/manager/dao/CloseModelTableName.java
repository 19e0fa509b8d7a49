/*
 * Names the V_S_MG_CLS_MD view as the only table entry, and toString returns that string.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum CloseModelTableName {
	tableInfo("V_S_MG_CLS_MD");
	
	private String value;
	
	private CloseModelTableName(String value) {
		this.value = value;
	}
	
	public String toString() {
		return this.value.toString();
	}
}
