/*
 * Maps three constants to operation value table columns; toString returns the column name, such as
 * C_OPER_VALUE, not the constant name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * operVal表字段
 */
public enum OperValueColumnName {
    c_OPER_CODE("C_OPER_CODE"),
    c_OPER_VALUE("C_OPER_VALUE"),
    c_DV_OPER_TYPE("C_DV_OPER_TYPE");

    private String value;

    private OperValueColumnName(String value){
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
