package com.brabelor.framework.task.remidr.dao;

/**
 * Columns of the reminder table T_T_REMIDR.
 */
public enum RemIdrColumnName {
    id("C_REMIDR_ID"),
    desc("C_TASK_ID"),
    value("N_VALUE"),
    unit("C_UNIT"),
    c_AUTO_EXECUTE("C_AUTO_EXECUTE");

    String column;

    RemIdrColumnName(final String value) {
        this.column = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return column;
    }
}
