/*
 * Holds the T_T_PROC_INST_TASK_STATUS table name as the only constant; toString returns it for SQL
 * text.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcInstTaskStatusTableName {
    T_T_PROC_INST_TASK_STATUS("T_T_PROC_INST_TASK_STATUS");
    private String value;
    ProcInstTaskStatusTableName(String value){this.value = value;}
    @Override
    public String toString() {
        return value.toString();
    }
}
