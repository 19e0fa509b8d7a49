/*
 * Holds the one table name T_S_ExportColumnPlan, which toString returns and getTableName hands to
 * the resolver.
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.dao;

/**
 * 报表导出方案信息表名
 */
public enum ExportColumnPlanTableName {

    tableInfo("T_S_ExportColumnPlan");

    String value;

    ExportColumnPlanTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
