/*
 * Enum of two safe-system table names, the main table and the recycle table, whose toString
 * returns the database name.
 */
package com.brabelor.fast.systemmanager.safesys.dao;

public enum SafeSysTableName {
    userInfo("T_S_SAFE_SYSTEM")

    , recycle("R_S_SAFE_SYSTEM");
    private String value;

    private SafeSysTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
