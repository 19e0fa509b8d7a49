/*
 * Maps each enum constant to a database column name, and toString returns that name so a constant
 * can be joined straight into SQL text.
 */
package com.brabelor.fast.systemmanager.workspaceselfmanager.dao;

public enum WorkSpaceSelfManagerColumnName {
    c_WK_CODE("C_WK_CODE"),
    c_WK_NAME("C_WK_NAME"),
    c_WK_POSITION("C_WK_POSITION"),
    c_WK_DLL("c_WK_DLL"),
    c_WK_CLASS("C_WK_CLASS"),
    id("C_IDEN");//id
    private String value;

    WorkSpaceSelfManagerColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
