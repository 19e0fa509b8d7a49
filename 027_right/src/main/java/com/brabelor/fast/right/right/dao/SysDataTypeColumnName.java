/*
 * Names the TYPE and TYPE_NAME columns, and toString returns these strings rather than the
 * c_DATA_TYPE style constant names.
 */
package com.brabelor.fast.right.right.dao;

/**
 * 数据类型字段
 */
public enum SysDataTypeColumnName {
    c_DATA_TYPE("TYPE"),
    c_DATA_TYPE_NAME("TYPE_NAME");

    private String value;

    private SysDataTypeColumnName(String value){
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
