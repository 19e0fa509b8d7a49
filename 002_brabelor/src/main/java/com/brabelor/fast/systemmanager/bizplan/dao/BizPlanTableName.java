/*
 * Maps each plan table entry to its physical table name, which toString returns instead of the
 * constant name.
 */
package com.brabelor.fast.systemmanager.bizplan.dao;

public enum BizPlanTableName {
	tableInfo("T_S_BIZ_PLAN"),
	recycle("R_S_BIZ_PLAN_R");
	
	
	private String value;
	
	BizPlanTableName(String value) {
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
