/*
 * Names the monitor table T_S_MT_SQL through a single enum constant whose toString returns that
 * name.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

public enum  SqlMonitorRecordTableName {
    sqlMonitorRecordTableName("T_S_MT_SQL");

    private String value;

    private SqlMonitorRecordTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
