package com.brabelor.fast.right.oper.dao;

/**
 * Columns of T_S_OPER_GROUP: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum OperColumnName {
    c_OG_CODE("C_OG_CODE"),
    c_OG_NAME("C_OG_NAME"),
    c_DESC("C_DESC"),
    auditState("N_CHECK_STATE"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    id("C_IDEN");

    private String value;

    OperColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
