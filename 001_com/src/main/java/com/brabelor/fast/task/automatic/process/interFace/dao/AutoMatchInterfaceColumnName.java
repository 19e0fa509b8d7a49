/*
 * Maps property names of an auto match interface record to database column names, one constant per
 * column. Each constant stores its column name, and toString returns it, for example d_BIZ_DATA
 * gives D_BIZ_DATA. Enum.valueOf matches the constant names, not the stored strings.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

public enum AutoMatchInterfaceColumnName {
    id("C_IDEN"), c_TYPE("C_TYPE"), c_TASK_ID("C_TASK_ID"), c_PROCESS_CODE("C_PROCESS_CODE"),
    c_INTERFACE("C_INTERFACE"), c_INTERFACE_GROUP("C_INTERFACE_GROUP"),
    c_UPDATE_TIME("C_UPDATE_TIME"), c_PORT("C_PORT"), c_MATCH_TYPE("C_MATCH_TYPE"),
    d_BIZ_DATA("D_BIZ_DATA"), d_DATE("D_DATE"),c_INSTANCE_ID("C_INSTANCE_ID"),c_TASK_INSTANCE_ID("C_TASK_INSTANCE_ID"),
    n_COMPLETE_FLAG("N_COMPLETE_FLAG");
    /**
     * 数据库表中字段
     */
    private String value;

    /**
     * 构造函数
     * @param value
     * 		String,数据库表中字段
     */
    AutoMatchInterfaceColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
