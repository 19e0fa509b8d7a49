/*
 * Maps the logical index table to its database name, returned by toString.
 */
package com.brabelor.fast.monitor.index.dao;

public enum IndexMgrTableName {
	index("T_M_INDEX_NEW");
	private String value;
	private IndexMgrTableName(String value){
		this.value=value;
	}
	public String toString(){
		return value.toString();
	}
}
