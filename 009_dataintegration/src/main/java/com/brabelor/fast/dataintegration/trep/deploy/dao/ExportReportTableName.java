/*
 * Maps the keys that getTableName and getRecycleTableName pass to the resolver onto the group and
 * recycle table names.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum ExportReportTableName {
	ExportReport("T_R_TREP_DEF_GROUP"),	
	recycle("R_T_R_TREP_DEF_GROUP_R");
	private String value = null;
	private ExportReportTableName(String value) {
		this.value = value;
	}
	public String toString(){
		return value.toString();
	}
}
