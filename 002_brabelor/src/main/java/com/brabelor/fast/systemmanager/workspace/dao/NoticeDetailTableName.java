/*
 * Gives the detail table's name, T_S_NOTICE_DETAIL, through toString for resolving table names.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum NoticeDetailTableName {
    tableInfo("T_S_NOTICE_DETAIL");
    private String value;

    private NoticeDetailTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
