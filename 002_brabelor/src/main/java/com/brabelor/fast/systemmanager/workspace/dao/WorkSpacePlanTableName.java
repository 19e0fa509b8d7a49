/*
 * Enum with one constant naming the plan table; toString returns its table text.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpacePlanTableName {

	wsPlan("T_S_WS_PLAN");
	private String value;

	private WorkSpacePlanTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
