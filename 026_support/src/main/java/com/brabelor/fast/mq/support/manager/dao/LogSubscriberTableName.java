/*
 * Holds the single table name T_S_MG_LOG_SUB, which toString returns for the name resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 数据库表英文名
 *
 */
public enum LogSubscriberTableName {
    tableInfo("T_S_MG_LOG_SUB");

    private String value;

    LogSubscriberTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
