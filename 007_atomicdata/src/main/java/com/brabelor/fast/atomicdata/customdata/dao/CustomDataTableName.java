/*
 * Holds the custom data table name; toString yields it, and CustomDataSqlBuilder appends the
 * constant straight into its SQL text.
 */
package com.brabelor.fast.atomicdata.customdata.dao;

/**
 * 表名定义类
 *
 */
public enum CustomDataTableName {
    userInfo("T_S_DATA_CUSTOM");
    private String value; //设置属性数据

    CustomDataTableName(String value) { //构造器
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }

}
