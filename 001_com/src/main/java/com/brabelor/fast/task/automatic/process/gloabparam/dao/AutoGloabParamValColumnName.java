/*
 * Maps each global-parameter value field to its database column name, with id standing for C_IDEN.
 * The order of the constants places c_VALUE3 before c_VALUE2, which affects ordinal() and values()
 * order but not the names.
 */
package com.brabelor.fast.task.automatic.process.gloabparam.dao;

/**
 * 类名：AutoGloabParamValColumnName
 */
public enum AutoGloabParamValColumnName {
    /**
     * 自定义全局参数主键
     */
    id("C_IDEN"),

    /**
     * 全局参数信息ID
     */
    c_PARAM_ID("C_PARAM_ID"),

    /**
     * 类型
     */
    n_TYPE("N_TYPE"),

    /**
     * 任务ID
     */
    c_TASK_ID("C_TASK_ID"),

    /**
     * 流程ID
     */
    c_PROCESS_CODE("C_PROCESS_CODE"),
    /**
     * 是否启用
     */
    n_ENABLE("N_ENABLE"),
    /**
     * 值
     */
    c_VALUE("C_VALUE"),
    /**
     * 值1
     */
    c_VALUE1("C_VALUE1"),
    /**
     * 值3
     */
    c_VALUE3("C_VALUE3"),
    /**
     * 值2
     */
    c_VALUE2("C_VALUE2"),
    /**
     * 值4
     */
    c_VALUE4("C_VALUE4");

    private String value;

    AutoGloabParamValColumnName(String value) {
        this.value = value;
    }

    /**
     * Returns the column name rather than the constant name, so string concatenation yields the
     * column name.
     */
    @Override
    public String toString() {
        return value.toString();
    }
}
