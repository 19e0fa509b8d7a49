package com.brabelor.framework.task.job.dao;

/**
 * The job table.
 */
public enum JobDescTable {
    JobDesc("T_T_JOB");

    private String value;

    JobDescTable(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
