/*
 * Lists the user-message table's columns as enum constants whose toString gives the column text.
 * LogUserMessageSqlBuilder finds them by constant name, with the identifier held under id.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 字段名
 *
 */
public enum LogUserMessageColumnName {
    id("C_IDEN"),
    c_SEND_CODE("c_SEND_CODE"),
    n_SEND_TYPE("n_SEND_TYPE"),
    c_RECEIVE_CODE("c_RECEIVE_CODE"),
    d_DATE("d_DATE"),
    n_READ_FLAG("n_READ_FLAG"),
    c_FUN_CODE("c_FUN_CODE"),
    c_DATA_IDEN("c_DATA_IDEN"),
    c_CONTENT("c_CONTENT"),
    c_MSG_TYPE("c_MSG_TYPE");

    private String value;

    LogUserMessageColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
