/*
 * Each constant of the post relation module maps to a database column name, and toString returns
 * that name so a constant can be joined straight into SQL text.
 */
package com.brabelor.fast.right.postrela.dao;

/**
 * 岗位关系模块表字段枚举类
 */
public enum PostRelaColumnName {

    c_POST_CODE("C_POST_CODE"),
    c_POST_NAME("C_POST_NAME"),
    c_DV_POST_TYPE("C_DV_POST_TYPE"),
    C_DESC("C_DESC"),
    c_ROLE_CODE("C_ROLE_CODE"),
    c_OG_CODE("C_OG_CODE"),
    c_ROLE_NAME("C_ROLE_NAME"),
    c_OG_NAME("C_OG_NAME"),
    startUseDate(""),
    endUseDate(""),
    id("C_IDEN"),
    /**
     * This constant and C_DESC carry the same column text, so either one yields "C_DESC".
     */
    c_DESC("C_DESC"),
    creator("C_CREATE_BY"),
    createDate("C_CREATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    auditState("N_CHECK_STATE");

    private String value;

    PostRelaColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
