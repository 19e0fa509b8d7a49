package com.brabelor.framework.task.trigger.dao;

/**
 * The trigger table.
 */
public enum TriggerTable {
    TriggerDesc("T_T_TRIGGER");

    private String value;

    TriggerTable(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
