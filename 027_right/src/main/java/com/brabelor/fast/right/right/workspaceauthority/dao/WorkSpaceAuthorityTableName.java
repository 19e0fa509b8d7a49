/*
 * Gives table names for the userInfo and recycle constants; toString returns the name, such as
 * R_S_WORKSPACEAUTHORITY_R for recycle.
 */
package com.brabelor.fast.right.right.workspaceauthority.dao;

public enum WorkSpaceAuthorityTableName {

	userInfo("T_S_WORKSPACEAUTHORITY"),
	recycle("R_S_WORKSPACEAUTHORITY_R");

	
	private String value;
    private WorkSpaceAuthorityTableName(String value) {
        this.value = value;
    }
    public String toString() {
        return value.toString();
    }
}
