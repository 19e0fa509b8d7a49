/*
 * Maps plan-right properties to column names. WorkSpacePlanRightSqlBuilder looks up the constant
 * names with valueOf, and toString returns the column text.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpacePlanRightColumnName {

	c_WK_PLAN_CODE("C_WK_PLAN_CODE"),
	postCode("C_RIGHT_POST"),
	userCode("C_RIGHT_USER"),
	id("C_IDEN");
	private String value;
	private WorkSpacePlanRightColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
