/*
 * Enum with one constant for the plan detail table; toString returns its stored table name text.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpacePlanDetailTableName {

	wsPlanDetail("T_S_WS_PLAN_DETAIL");
	private String value;

	private WorkSpacePlanDetailTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
