package com.brabelor.fast.right.right.dao;

/**
 * Columns of T_S_USER_POST_DATA: constant names are the pojo property names (for valueOf), values the column names.
 */
public enum UserPostDataColumnName {
    id("C_IDEN"),
    c_USER_CODE("C_USER_CODE"),
    c_DATA_TYPE("C_DATA_TYPE"),
    c_DATA_CODE("C_DATA_CODE"),
    auditDate("C_CHECK_TIME"),
    operator("C_CHECK_BY"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    creator("C_CREATE_BY"),
    createDate("C_CREATE_TIME"),
    auditState("N_CHECK_STATE"),
    n_SOURCE("N_SOURCE"),
    c_DATA_NAME("C_DATA_NAME"),
    c_POST_CODE("C_POST_CODE"),
    n_SignVal("N_SIGN_VAL");

    private String value;

    UserPostDataColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
