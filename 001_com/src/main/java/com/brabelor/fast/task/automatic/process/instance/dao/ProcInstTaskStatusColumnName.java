/*
 * Lists column names as constants; toString returns each upper-case name, so a constant can be
 * joined straight into SQL text.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcInstTaskStatusColumnName {
    c_IDEN("C_IDEN"),
    c_PROC_INST_ID("C_PROC_INST_ID"),
    c_TASK_INST_ID("C_TASK_INST_ID"),
    c_PROCESS_CODE("C_PROCESS_CODE"),
    c_TASK_ID("C_TASK_ID"),
    c_STATUS("C_STATUS"),
    c_UPDATE_TIME("C_UPDATE_TIME"),
    c_UPDATE_BY("C_UPDATE_BY"),
    n_LATERST_FLAG("N_LATERST_FLAG");

    private String value;
    ProcInstTaskStatusColumnName(String value){this.value = value;}
    @Override
    public String toString() {
        return value.toString();
    }
}
