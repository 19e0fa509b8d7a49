/*
 * Maps each plan property name to its database column name, which toString returns: c_Plan_Code
 * gives "C_Plan_Code" and id gives "C_IDEN".
 */
package com.brabelor.fast.systemmanager.system.exportcolumnplan.dao;

/**
 * 报表导出方案数据库字段名
 */
public enum ExportColumnPlanColumnName {
    c_Plan_Code("C_Plan_Code")
    ,c_Plan_Name("C_Plan_Name")
    ,c_Port_Codes("C_Port_Codes")
    ,c_Fun_Code("C_Fun_Code")
    ,c_Columns("C_Columns")
    ,n_Plan_Type("N_Plan_Type")
    ,id("C_IDEN");

    private String value;

    ExportColumnPlanColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
