package com.brabelor.framework.task.trigger.dao;

/**
 * Columns of the trigger table T_T_TRIGGER.
 */
public enum TriggerColumnName {
    id("C_TRIGGER_ID"),
    taskDesc("C_TASK_ID"),
    type("N_TYPE"),
    repeatEvery("N_REPEAT"),
    repeatOn("C_REPEAT"),
    startOn("D_START"),
    endType("N_ENDTYPE"),
    endOn("C_END");

    private String value;

    TriggerColumnName(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
