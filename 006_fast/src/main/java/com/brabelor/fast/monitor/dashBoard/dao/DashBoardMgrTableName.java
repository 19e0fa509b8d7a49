/*
 * Maps the dashboard table key to its physical table name, which toString returns.
 */
package com.brabelor.fast.monitor.dashBoard.dao;

public enum DashBoardMgrTableName
{
    dashBoard("T_M_DASHBOARD");
    private String value;

    private DashBoardMgrTableName(String value)
    {
        this.value = value;
    }

    public String toString()
    {
        return value.toString();
    }
}
