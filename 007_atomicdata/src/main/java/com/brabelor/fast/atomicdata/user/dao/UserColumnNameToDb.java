/*
 * Subset of the user column mapping without d_PASS, d_USER_LIMIT, audit fields such as creator or
 * auditState, and the failed-password counters. getColumnNameByPropertyToDb resolves names through
 * it, so a property absent here makes valueOf throw IllegalArgumentException.
 */
package com.brabelor.fast.atomicdata.user.dao;

/**
 * 用户信息数据列字段名称
 */
public enum UserColumnNameToDb {
    id("C_IDEN"),
    c_USER_CODE("C_USER_CODE"),
    c_USER_NAME("C_USER_NAME"),
    c_USER_PWD("C_USER_PWD"),
    c_PASS_MARK("C_PASS_MARK"),
    c_DV_STATE("C_DV_STATE"),
    c_CORP_ORG_CODE("C_CORP_ORG_CODE"),
    c_IP("C_IP"),
    c_MAC("C_MAC"),
    c_DV_JOB_TITLE("C_DV_JOB_TITLE"),
    c_DV_CARD_TYPE("C_DV_CARD_TYPE"),
    c_CARD_NO("C_CARD_NO"),
    d_BIRTH("D_BIRTH"),
    d_ON_JOB("D_ON_JOB"),
    c_OFFIC_TEL("C_OFFIC_TEL"),
    c_MO_TEL("C_MO_TEL"),
    c_FAX_NO("C_FAX_NO"),
    c_EMAIL("C_EMAIL"),
    c_OFFIC_ADDR("C_OFFIC_ADDR"),
    c_ZIP_CODE("C_ZIP_CODE"),
    d_EFF_DATE("D_EFF_DATE"),
    d_EFF_ENDDATE("D_EFF_ENDDATE"),
    c_ENCRYPT("C_ENCRYPT"),
    c_DYN_PSD("C_DYN_PSD"),
    userPostCode(""),
    userDynamicId(""),
    loginDateTime(""),
    c_Sex("C_SEX");
    private String value;

    private UserColumnNameToDb(String v) {
        value = v;
    }

    @Override
    public String toString() {
        // Returns the stored column name.
        return value.toString();
    }
}
