/*
 * Holds the physical name of the task execution result table, and toString returns it so the SQL
 * builder can append the constant directly.
 */
package com.brabelor.fast.task.automatic.exeResult.dao;

/**
 * 任务执行相关信息
 */

public enum  AutoTaskExeResultTable {
    /**
     * 任务具体执行情况
     */
    taskExeResult("T_T_Task_EXE_RESULT"),
    ;

    private String value;

    AutoTaskExeResultTable(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
