/*
 * Maps constants to the user-post table's columns, from identity and codes to audit fields, and
 * toString returns each column name.
 */
package com.brabelor.fast.right.right.dao;

/**
 * 关联user_post表各字段
 */
public enum UserPostColumnName {
    id("C_IDEN"),
    c_USER_CODE("C_USER_CODE"),
    c_POST_CODE("C_POST_CODE"),
    c_POST_NAME("C_POST_NAME"),
    n_IS_AUTHORIZATION("N_IS_AUTHORIZATION"),

    /**
     * From here the constant names no longer echo their columns, so creator prints as C_CREATE_BY.
     */
    creator("C_CREATE_BY"),
    createDate("C_CREATE_TIME"),
    auditDate("C_CHECK_TIME"),
    operator("C_CHECK_BY"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    auditState("N_CHECK_STATE");

    private String value;

    private UserPostColumnName(String value){
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
