/*
 * Maps each property name of a task execution result to its physical column name, and toString
 * returns that name, so a constant appended to SQL text writes the column itself.
 */
package com.brabelor.fast.task.automatic.exeResult.dao;

/**
 * The SQL builder resolves a property through valueOf(name), so constant names must match the
 * property names exactly and keep their case.
 */
public enum AutoTaskExeResultColumnName {

    /**
     * 自增序列iden
     */
    id("C_IDEN"),
    /**
     * 流程实例id
     */
    procInstId("C_PROC_INST_ID"),
    /**
     * 任务实例id
     */
    taskInstId("C_TASK_INST_ID"),
    /**
     * 流程编号
     */
    processCode("C_PROCESS_CODE"),
    /**
     * 任务编号
     */
    taskId("C_TASK_ID"),
    /**
     * 更新日期(每天份对应的结果)
     */
    updateDate("C_UPDATE_DATE"),

    /**
     * 更新时间(具体那一次任务执行情况)
     */
    updateTime("C_UPDATE_TIME"),

    /**
     * 执行结果
     */
    resultCode("C_RESULT_CODE"),

    /**
     * 执行结果描述
     */
    errorDesc("C_ERROR_DESC"),

    /**
     * 异常信息
     */
    resultMsg("C_RESULT_MSG"),


    /**
     * 跳过标识
     */
    skipFlag("C_SKIP_FLAG"),

    /**
     * 任务全路径
     */
    taskFullPath("C_TASK_FULL_PATH"),

    /**
     * 父流程实例Id
     */
    procMainInstId("C_MIAN_PROC_INST_ID"),
    ;




    /**
     * Physical column name, set once by each constant's constructor and returned by toString.
     */
    private String value;

    AutoTaskExeResultColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
