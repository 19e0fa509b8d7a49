/*
 * Enum with one constant naming the plan rights table; toString yields the stored table text.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpacePlanRightTableName {

	wsPlanRight("T_S_WS_PLAN_RIGHT");
	private String value;

	private WorkSpacePlanRightTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
