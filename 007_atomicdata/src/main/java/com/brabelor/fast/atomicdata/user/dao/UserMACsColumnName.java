/*
 * Maps user MAC record properties (id, user code, MAC, last update and updater) to column names,
 * which toString returns.
 */
package com.brabelor.fast.atomicdata.user.dao;

/**
 * 用户MAC数据列字段名称
 */
public enum UserMACsColumnName {
    id("C_IDEN"),
    c_USER_CODE("C_USER_CODE"),
    c_MAC("C_MAC"),
    modifyDate("C_UPDATE_TIME"),
    modifier("C_UPDATE_BY");
    private String value;

    private UserMACsColumnName(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
