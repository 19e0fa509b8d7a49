/*
 * Holds a single constant whose toString returns the table name T_S_MT_INDEX, and the SQL builders
 * pass it to DBNameResolver.
 */
package com.brabelor.fast.monitor.service.crud.index.dao;

public enum MonitorIndexTableName {
    Index("T_S_MT_INDEX");

    private String value;

    private MonitorIndexTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
