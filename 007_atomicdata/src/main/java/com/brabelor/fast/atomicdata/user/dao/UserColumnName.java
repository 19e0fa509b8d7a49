/*
 * Maps each user property name to its column name, which toString returns. Lookups by property
 * name go through valueOf and need the exact, case-sensitive constant name. Constants built with
 * an empty string, such as c_USER_DYN_PWD or loginDateTime, carry no column name.
 */
package com.brabelor.fast.atomicdata.user.dao;

/**
 * 用户信息数据列字段名称
 */
public enum UserColumnName {
    id("C_IDEN"),
    c_USER_CODE("C_USER_CODE"),
    c_USER_NAME("C_USER_NAME"),
    c_USER_PWD("C_USER_PWD"),
    c_USER_DYN_PWD(""),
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
    /**
     * d_PASS and d_USER_LIMIT match the constant columns that CorpStructureSqlBuilder's
     * query-condition select adds under these aliases.
     */
    d_PASS("D_PASS"),
    d_USER_LIMIT("D_USER_LIMIT"),
    d_EFF_DATE("D_EFF_DATE"),
    d_EFF_ENDDATE("D_EFF_ENDDATE"),
    c_plain_pwd(""),
    c_ENCRYPT("C_ENCRYPT"),
    c_DYN_PSD("C_DYN_PSD"),
    creator("C_CREATE_BY"),
    createDate("C_CREATE_TIME"),
    operator("C_CHECK_BY"),
    auditDate("C_CHECK_TIME"),
    modifier("C_UPDATE_BY"),
    modifyDate("C_UPDATE_TIME"),
    startUseDate(""),
    endUseDate(""),
    auditState("N_CHECK_STATE"),
    userPostCode(""),
    userDynamicId(""),
    c_serverIp(""),
    loginDateTime(""),
    c_AUTH_ORG_CODE("C_AUTH_ORG_CODE"),
    c_Sex("C_SEX"),
    c_PASS_FAILD_COUNT("C_PASS_FAILD_COUNT"),
    c_LAST_FAILD_TIME("C_LAST_FAILD_TIME"),
    c_CURR_VERSION(""),
    c_WIN_USER(""),
    c_SOURCE(""),
    imgCode(""),
    requestId("");
    /**
     * Column name passed to the constructor, set once and never reassigned.
     */
    private String value;

    private UserColumnName(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
