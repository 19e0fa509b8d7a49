package com.brabelor.framework.task.remidr.dao;

/**
 * The reminder table.
 */
public enum RemIdrTable {
    Reminder("T_T_REMIDR");

    private String value;

    RemIdrTable(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
