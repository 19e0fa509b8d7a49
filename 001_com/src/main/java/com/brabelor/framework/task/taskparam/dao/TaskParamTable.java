package com.brabelor.framework.task.taskparam.dao;

/**
 * The task parameter table.
 */
public enum TaskParamTable {
    TaskParam("T_T_PARAMS");

    private String value;

    TaskParamTable(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
