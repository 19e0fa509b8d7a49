package com.brabelor.fast.task.automatic.process.task.param.dao;

/**
 * Columns of the task configuration parameter table T_T_AUTO_TASK_CONFIG_PARAM.
 */
public enum AutoTaskConfigParamColumnName {
    id("C_IDEN"),
    taskId("C_TASK_ID"),
    processCode("C_PROCESS_CODE"),
    paramCode("C_PARAM_CODE"),
    paramValue("C_PARAM_VALUE"),
    paramValueP("C_PARAM_VALUE_P"),
    extendInfo("C_EXT_INFO"),
    paramValueClob("C_PARAM_VALUE_CLOB");

    private String value;

    AutoTaskConfigParamColumnName(final String value) {
        this.value = value;
    }

    /** The column (table) name, so that a constant can stand in SQL text. */
    @Override
    public String toString() {
        return value;
    }
}
