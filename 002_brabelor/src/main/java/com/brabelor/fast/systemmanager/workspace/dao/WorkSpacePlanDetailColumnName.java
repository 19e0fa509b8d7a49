/*
 * Maps each plan detail column to its database column name; toString returns that name, which the
 * detail DAO uses as a ResultSet label.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

/**
 * 功能：方案布局明细表
 */
public enum WorkSpacePlanDetailColumnName {
	c_WK_PLAN_CODE("C_WK_PLAN_CODE"),
    c_WK_CODE("C_WK_CODE"),
    c_WK_POSITION("C_WK_POSITION"),
    c_WK_SPAN("C_WK_SPAN"),
    c_Setting_Params("C_SETTING_PARAMS"),
    id("C_IDEN");
	
	private String value;
	
	WorkSpacePlanDetailColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
}
