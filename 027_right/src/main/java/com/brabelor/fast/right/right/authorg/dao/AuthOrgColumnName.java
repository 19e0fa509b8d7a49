package com.brabelor.fast.right.right.authorg.dao;

/**
 * Columns of T_S_AUTH_ORG: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum AuthOrgColumnName {
    id("C_IDEN"),
    c_AUTH_ORG_CODE("C_AUTH_ORG_CODE"),
    c_AUTH_ORG_NAME("C_AUTH_ORG_NAME"),
    c_AUTH_ORG_CODE_P("C_AUTH_ORG_CODE_P"),
    c_DESC("C_DESC"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME");

    private String value;

    AuthOrgColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
