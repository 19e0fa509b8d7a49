package com.brabelor.fast.right.right.manager.dao;

/**
 * Columns of T_S_USER_RELA: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum RightManageColumnName {
    c_USER_CODE("C_USER_CODE"),
    c_POST_CODE("C_POST_CODE"),
    c_PORT_CODE("C_PORT_CODE"),
    c_DESC("C_DESC"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    id("C_IDEN");

    private String value;

    RightManageColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
