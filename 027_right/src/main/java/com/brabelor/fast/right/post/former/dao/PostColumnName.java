package com.brabelor.fast.right.post.former.dao;

/**
 * Columns of T_S_POST: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum PostColumnName {
    c_POST_CODE("C_POST_CODE"),
    c_POST_NAME("C_POST_NAME"),
    c_DV_POST_TYPE("C_DV_POST_TYPE"),
    auditState("N_CHECK_STATE"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    c_DESC("C_DESC"),
    id("C_IDEN"),
    c_AUTH_ORG_CODE("C_AUTH_ORG_CODE");

    private String value;

    PostColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
