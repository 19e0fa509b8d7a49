/*
 * Holds T_S_MG_CMT_LOG as the only table entry, which toString returns to callers.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum CommitLogTableName {
	tableInfo("T_S_MG_CMT_LOG");
	
	private String value;
	
	private CommitLogTableName(String value) {
		this.value = value;
	}
	
	public String toString() {
		return this.value.toString();
	}
}
