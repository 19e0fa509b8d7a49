/*
 * Holds the single table name T_S_MESSAGE, which toString returns for the name resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 数据库表英文名
 *
 */
public enum LogUserMessageTableName {
    tableInfo("T_S_MESSAGE");

    private String value;

    LogUserMessageTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
