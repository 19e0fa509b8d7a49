/*
 * Maps each plan-history field to its column label. toString returns that label, so string
 * concatenation and String.valueOf give the column name, not the constant name.
 */
package com.brabelor.fast.db.migration.schedule.dao;

public enum DataMigrationPlanHisColumnName {

    /**
     * The constant name differs from its label here: id maps to C_IDEN.
     */
    id("C_IDEN"),
    c_EXECUTE_ID("c_EXECUTE_ID"),
    c_DM_PLAN_CODE("C_DM_PLAN_CODE"),
    c_DM_PLAN_CODE_P("C_DM_PLAN_CODE_P"),
    c_DM_PLAN_NAME("C_DM_PLAN_NAME"),
    c_DM_TASK_CODE("C_DM_TASK_CODE"),
    c_DM_TASK_NAME("C_DM_TASK_NAME"),
    n_SCHEDULE_ENABLE("N_SCHEDULE_ENABLE"),
    c_SCHEDULE_TRIGGER_RULE("C_SCHEDULE_TRIGGER_RULE"),
    n_EXE_SEQUENCE("N_EXE_SEQUENCE"),
    c_HDAY_CODE("C_HDAY_CODE"),
    d_START_TIME("D_START_TIME"),
    d_END_TIME("D_END_TIME"),
    c_STATUS("C_STATUS"),
    c_RESULT("C_RESULT"),
    c_SUMMARIZE("C_SUMMARIZE");

    private String value;

    DataMigrationPlanHisColumnName(final String value){
        this.value = value;
    }

    @Override
    public String toString() {
        // The value is always one of the literals passed above, so it is never null.
        return this.value.toString();
    }
}
