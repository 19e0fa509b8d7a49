/*
 * Maps each constant to a column name string, which toString returns instead of the constant's own
 * name.
 */
package com.brabelor.fast.right.post.dao;

public enum ReplacePostDetailColumnName {
    // 起个别名
    id("C_IDEN"),
    c_IDEN_REAL("C_IDEN_REAL"),
    c_FUN_CODE("C_FUN_CODE"),
    c_FUN_NAME("C_FUN_NAME"),
    c_OPER_VALUE("c_OPER_VALUE");

    private String value;

    ReplacePostDetailColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value.toString();
    }
}
