package com.brabelor.fast.right.right.dao;

/**
 * Columns of T_S_USER_POST_EDIT: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum UserPostRightColumnName {
    id("C_IDEN"),
    c_USER_CODE("C_USER_CODE"),
    c_POST_CODE("C_POST_CODE"),
    c_FUN_CODE("C_FUN_CODE"),
    n_OPER_VALUE("N_OPER_VALUE"),
    c_OPER_VALUE("C_OPER_VALUE"),
    creator("C_CREATE_BY"),
    createDate("C_CREATE_TIME"),
    auditState("N_CHECK_STATE"),
    auditDate("C_CHECK_TIME"),
    operator("C_CHECK_BY"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME");

    private String value;

    UserPostRightColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
