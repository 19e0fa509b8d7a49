/*
 * Maps dashboard bean property names to column names or select aliases. toString returns the
 * mapped text, and the DAO and SQL builder compare or resolve against that text.
 */
package com.brabelor.fast.monitor.service.crud.dashboard.dao;

public enum MonitorDashboardColumnName {
    id("C_IDEN"),
    c_CODE("C_CODE"),
    c_NAME("C_NAME"),
    c_UPDATE_BY("C_UPDATE_BY"),
    c_UPDATE_TIME("C_UPDATE_TIME"),
    c_CREATE_BY("C_CREATE_BY"),
    c_CREATE_TIME("C_CREATE_TIME"),

    /**
     * 关联的指标个数
     */
    bindedIndexCount("bindedIndexCount"),

    n_CHECK_STATE("N_CHECK_STATE"),

    c_CHECK_TIME("C_CHECK_TIME"),

    c_CHECK_BY("C_CHECK_BY"),

    /**
     * Like bindedIndexCount, this is a select alias in the condition query, and the DAO's field
     * filter skips it.
     */
    auditState("auditState");

    private String value;

    private MonitorDashboardColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
