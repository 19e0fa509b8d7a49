/*
 * Names the T_S_DATA table through one constant whose toString returns that table name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * T_S_DATA表名定义
 */
public enum SysDataTableName {
    sysDataTableName("T_S_DATA");

    private String value;

    private SysDataTableName(String value){
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
