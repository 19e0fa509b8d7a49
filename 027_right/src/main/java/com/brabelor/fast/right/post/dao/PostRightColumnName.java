package com.brabelor.fast.right.post.dao;

/**
 * Columns of T_S_POST_RIGHTS: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum PostRightColumnName {
    id("C_IDEN"),
    c_POST_CODE("C_POST_CODE"),
    c_FUN_CODE("C_FUN_CODE"),
    n_OPER_VALUE("N_OPER_VALUE"),
    c_OPER_VALUE("C_OPER_VALUE"),
    createDate("C_CREATE_TIME"),
    auditState("N_CHECK_STATE"),
    auditDate("C_CHECK_TIME"),
    operator("C_CHECK_BY"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    creator("C_CREATE_BY");

    private String value;

    PostRightColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
