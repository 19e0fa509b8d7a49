/*
 * Holds the single table name T_S_MG_OFFSET as an enum constant whose toString returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum OffsetTableName {

    tableInfo("T_S_MG_OFFSET");

    private String value;

    private OffsetTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
