/*
 * Maps each workspace authority column constant to its column text, which toString returns, so id
 * yields C_IDEN and c_WK_CODE yields C_WK_CODE.
 */
package com.brabelor.fast.right.right.workspaceauthority.dao;

public enum WorkSpaceAuthorityColumnName {
	c_WK_AU_CODE("C_WK_AU_CODE"),
	c_POST_CODE("C_POST_CODE"),
	c_WK_CODE("C_WK_CODE"),
	c_WK_POSITION("C_WK_POSITION"),
	id("C_IDEN");
	
	private String value;
    private WorkSpaceAuthorityColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
