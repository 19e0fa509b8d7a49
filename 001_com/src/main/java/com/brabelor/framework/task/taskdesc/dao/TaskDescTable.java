package com.brabelor.framework.task.taskdesc.dao;

/**
 * The task table and its history.
 */
public enum TaskDescTable {
    TaskDesc("T_T_TASK"),
    TaskDescHIS("T_T_TASK_HIS");

    private String value;

    TaskDescTable(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
