/*
 * Maps the plan table's field names to their database column names; toString returns the column
 * name, so a constant can stand wherever a column name string is expected.
 */
package com.brabelor.fast.db.migration.schedule.dao;

public enum DataMigrationPlanColumnName {

    /**
     * Some constant names differ from their columns, e.g. operator maps to C_CHECK_BY.
     */
    id("C_IDEN")
    ,c_DM_PLAN_CODE("C_DM_PLAN_CODE")
    ,c_DM_PLAN_CODE_P("C_DM_PLAN_CODE_P")
    ,c_DM_PLAN_NAME("C_DM_PLAN_NAME")
    ,c_DM_TASK_CODE("C_DM_TASK_CODE")
    ,c_DM_TASK_NAME("C_DM_TASK_NAME")
    ,n_SCHEDULE_ENABLE("N_SCHEDULE_ENABLE")
    ,c_SCHEDULE_TRIGGER_RULE("C_SCHEDULE_TRIGGER_RULE")
    ,n_EXE_SEQUENCE("N_EXE_SEQUENCE")
    ,c_HDAY_CODE("C_HDAY_CODE")
    ,operator("C_CHECK_BY")
    ,auditDate("C_CHECK_TIME")
    ,modifier("C_UPDATE_BY")
    ,modifyDate("C_UPDATE_TIME")
    ,auditState("N_CHECK_STATE");

    // 成员变量
    private String value;

    // 构造方法
    private DataMigrationPlanColumnName(String value) {
        this.value = value;
    }

    /**
     * For example, auditState.toString() returns "N_CHECK_STATE".
     */
    public String toString() {
        return this.value.toString();
    }
}
