/*
 * Maps property names to column names: toString yields the column, and getColumnNameByProperty
 * finds constants with valueOf, so a property name must match a constant exactly, such as id
 * giving C_IDEN.
 */
package com.brabelor.fast.atomicdata.customdata.dao;

/**
 *  列名定义类
 *
 */
public enum CustomDataColumnName {

    c_DATA_CODE("C_DATA_CODE"),
    c_DATA_NAME("C_DATA_NAME"),
    c_DATA_TYPE("C_DATA_TYPE"), //数据类型
    c_DATA_CODE_P("C_DATA_CODE_P"), //上一级
    n_TYPE("N_TYPE"),
    id("C_IDEN");

    private String value; //设置属性数据

    CustomDataColumnName(String value) { //构造器
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }
}
