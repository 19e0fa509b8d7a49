/*
 * Lists the T_S_DATA columns, and toString gives each upper-case column name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * T_S_DATA表字段
 */
public enum SysDataColumnName {
    id("C_IDEN"),
    c_DATA_CODE("C_DATA_CODE"),
    c_DATA_NAME("C_DATA_NAME"),
    c_DATA_CODE_P("C_DATA_CODE_P"),
    n_DATA_TYPE("N_DATA_TYPE");

    private String value;

    private SysDataColumnName(String value){
        this.value = value;
    }

    /**
     * name() still returns the constant, such as c_DATA_CODE, so valueOf must be given that form
     * and not the column name.
     */
    public String toString() {
        return value.toString();
    }
}
