/*
 * Maps each property name to its column. toString yields the column text, so a constant can go
 * straight into SQL, and valueOf with a property name picks its constant only when the case
 * matches exactly.
 */
package com.brabelor.fast.task.automatic.process.follow.dao;

/**
 * Columns of T_T_AUTO_PROCESS_FOLLOW by the property names of AutoProcessFollow.
 */
public enum AutomaticProcessFollowColumnName {

    id("C_IDEN"),

    processCode("C_PROCESS_CODE"),

    processName("C_PROCESS_NAME"),

    portCode("C_PORT_CODE"),

    instanceName("C_INSTANCE_NAME"),

    startType("N_START_TYPE"),

    operator("C_CHECK_BY"),

    auditDate("C_CHECK_TIME"),

    modifier("C_UPDATE_BY"),

    modifyDate("C_UPDATE_TIME"),

    auditState("N_CHECK_STATE");

    private String value;

    private AutomaticProcessFollowColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
