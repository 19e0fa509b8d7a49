/*
 * Maps constant names to column names for the persistence table; lookup uses valueOf, which needs
 * the exact constant name, so "id" resolves to C_IDEN while "C_IDEN" throws
 * IllegalArgumentException.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * T_S_MG_USR_USR_PST
 * 用户用户持久化类的列名
 */
public enum UserUserPresistColumnName {
    id("C_IDEN"), //用户用户持久化表标识符
    c_USER_CODE("c_USER_CODE"),
    c_USER_NAME("c_USER_NAME"),
    c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
    c_APPCODE("c_APPCODE");


    private String value;

    private UserUserPresistColumnName(String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        return this.value.toString();
    }

}
