package com.brabelor.fast.right.authbail.dao;

/**
 * Columns of T_S_BAIL: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum AuthBailColumnName {
    c_POST_CODE("C_POST_CODE"),
    c_PORT_CODE("C_PORT_CODE"),
    c_BAIL_CODE("C_BAIL_CODE"),
    c_USER_CODE("C_USER_CODE"),
    d_START("D_START"),
    d_END("D_END"),
    c_DESC("C_DESC"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    id("C_IDEN");

    private String value;

    AuthBailColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
