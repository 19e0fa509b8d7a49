package com.brabelor.framework.task.taskparam.dao;

/**
 * Columns of the task parameter table T_T_PARAMS.
 */
public enum TaskParamColumn {
    id("C_PARAM_ID"),
    taskID("C_TASK_ID"),
    itemParamID("C_ITEM_ID"),
    code("C_CODE"),
    values("C_VALUE");

    private String value;

    TaskParamColumn(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
