/*
 * Names the table used for records and the one named by recycle; toString yields the table name so
 * constants drop into SQL strings.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.dao;

public enum WorkSpaceSelfManagerTableName {
    userInfo("T_S_WORKSPACEAUTHORITY"),
    recycle("R_S_WORKSPACEAUTHORITY_R");
    private String value;

    WorkSpaceSelfManagerTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
