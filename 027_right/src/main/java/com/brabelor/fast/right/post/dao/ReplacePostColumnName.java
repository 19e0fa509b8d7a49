package com.brabelor.fast.right.post.dao;

/**
 * Columns of T_S_REPLACE_POST: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum ReplacePostColumnName {
    id("C_IDEN"),
    c_TRUSTOR("C_TRUSTOR"),
    c_TRUSTEE("C_TRUSTEE"),
    d_BGEIN("D_BGEIN"),
    d_END("D_END"),
    c_DESC("C_DESC"),
    n_TYPE("N_TYPE"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    c_POST_CODE("C_POST_CODE");

    private String value;

    ReplacePostColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
