package com.brabelor.fast.right.role.dao;

/**
 * Columns of T_S_ROLE: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum RoleColumnName {
    c_ROLE_CODE("C_ROLE_CODE"),
    c_ROLE_NAME("C_ROLE_NAME"),
    c_IS_SYS("C_IS_SYS"),
    c_ROLE_SYSCLS("C_ROLE_SYSCLS"),
    c_DESC("C_DESC"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    id("C_IDEN"),
    c_AUTH_ORG_CODE("C_AUTH_ORG_CODE");

    private String value;

    RoleColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
