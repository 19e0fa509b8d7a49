/*
 * Holds the one table name, T_T_AUTO_INSTANCE_INTERFACE, which getTableName passes to
 * DBNameResolver; toString returns the stored name.
 */
package com.brabelor.fast.task.automatic.process.interFace.dao;

public enum AutoInstanceInterfaceTableName {
    T_T_AUTO_INSTANCE_INTERFACE("T_T_AUTO_INSTANCE_INTERFACE");
    /**
     * 数据库表中字段
     */
    private String value;

    /**
     * 构造函数
     * @param value
     * 		String,数据库表中字段
     */
    AutoInstanceInterfaceTableName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
