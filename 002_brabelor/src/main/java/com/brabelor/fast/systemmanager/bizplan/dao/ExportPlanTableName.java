/*
 * Maps each export-plan table entry to its physical table name, which toString returns instead of
 * the constant name.
 */
package com.brabelor.fast.systemmanager.bizplan.dao;

public enum ExportPlanTableName {
	userInfo("T_S_BUSINESS_PLAN"),
	recycle("R_S_BUSINESS_PLAN_R");
	
	
	private String value;
	
	ExportPlanTableName(String value) {
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
