/*
 * Holds the dashboard table name, which toString returns. The SQL builder passes this constant to
 * the resolver for table and log sequence lookups.
 */
package com.brabelor.fast.monitor.service.crud.dashboard.dao;

public enum MonitorDashboardTableName {
    dashBoard("T_S_MT_DASHBOARD");

    private String value;

    private MonitorDashboardTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
