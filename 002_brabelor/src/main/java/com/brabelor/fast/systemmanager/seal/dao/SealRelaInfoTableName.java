/*
 * Names the seal relation table and its recycle table; toString yields the table name.
 */
package com.brabelor.fast.systemmanager.seal.dao;

public enum SealRelaInfoTableName {
	
	tableInfo("T_S_ELECSEAL_BASE"),
	recycle("R_S_ELECSEAL_BASE_R")
	;
	
	String value;
	
	SealRelaInfoTableName(String value) {
		this.value = value;
	}
	public String toString() {
		return value.toString();
	}
}
