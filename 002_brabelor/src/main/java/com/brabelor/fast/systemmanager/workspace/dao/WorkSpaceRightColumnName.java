/*
 * Column names for workspace rights, keyed by workspace code, with post, user and id columns;
 * toString returns the column text.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum WorkSpaceRightColumnName {

	c_WK_CODE("C_WK_CODE"),
	postCode("C_RIGHT_POST"),
	userCode("C_RIGHT_USER"),
	id("C_IDEN");
	private String value;

	private WorkSpaceRightColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
