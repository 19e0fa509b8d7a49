/*
 * Gives the notice table's name, T_S_NOTICE, through toString for table-name resolution.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum NoticeTableName {
    tableInfo("T_S_NOTICE");

    private String value;
    private NoticeTableName(String name){
        this.value = name;
    }
    public String toString(){
        return this.value.toString();
    }
}
