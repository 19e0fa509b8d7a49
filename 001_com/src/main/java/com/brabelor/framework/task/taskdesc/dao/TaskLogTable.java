/*
 * Maps the task log table key to its physical name, T_S_BIZ_LOG, returned by toString.
 */
package com.brabelor.framework.task.taskdesc.dao;

public enum TaskLogTable {
    TaskLog("T_S_BIZ_LOG");

    private String value;

    private TaskLogTable(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

}
