/*
 * Maps property names to column names for the instance interface table: the SQL builder finds a
 * constant by its name with valueOf, and toString yields the column, for example id gives C_IDEN.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

public enum AutoInstanceInterfaceColumnName {
    id("C_IDEN"), c_INTERFACE_ID("C_INTERFACE_ID"), c_INSTANCE_ID("C_INSTANCE_ID"), c_TASK_INSTANCE_ID("C_TASK_INSTANCE_ID"), n_IS_HANDLE("N_IS_HANDLE"), c_START_TIME("C_START_TIME"), c_END_TIME("C_END_TIME");
    /**
     * 数据库表中字段
     */
    private String value;

    /**
     * 构造函数
     * @param value
     * 		String,数据库表中字段
     */
    AutoInstanceInterfaceColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
