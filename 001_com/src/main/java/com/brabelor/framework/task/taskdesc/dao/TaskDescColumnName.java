package com.brabelor.framework.task.taskdesc.dao;

/**
 * Columns of the task table T_T_TASK (and its history T_T_TASK_HIS).
 */
public enum TaskDescColumnName {
    id("C_TASK_ID"),
    code("C_CODE"),
    name("C_NAME"),
    type("N_TYPE"),
    c_ITEM_ID("C_ITEM_ID"),
    enable("N_ENABLE"),
    userId("C_USER_ID"),
    sysCode("C_SYS_ID"),
    desc("C_DESC"),
    creator("C_CREATOR"),
    startDate("C_START_TIME"),
    state("C_STATE");

    private String value;

    TaskDescColumnName(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
