package com.brabelor.fast.atomicdata.user.dao;

/**
 * 机构目录展示表字段定义
 *
 *
 */
public enum CorpStructureColumnName {
    //ID
    id("C_IDEN"),
    //CODE
    c_USER_CODE("C_USER_CODE"),
    //NAME
    c_USER_NAME("C_USER_NAME"),
    //密码
    c_USER_PWD("C_USER_PWD"),
    c_PASS_MARK("C_PASS_MARK"),
    //用户状态
    c_DV_STATE("C_DV_STATE"),
    //所属机构编码
    c_CORP_ORG_CODE("C_CORP_ORG_CODE"),
    //IP
    c_IP("C_IP"),
    //MAC
    c_MAC("C_MAC"),
    //职称
    c_DV_JOB_TITLE("C_DV_JOB_TITLE"),
    //证件类型
    c_DV_CARD_TYPE("C_DV_CARD_TYPE"),
    //证件号码
    c_CARD_NO("C_CARD_NO"),
    //生日
    d_BIRTH("D_BIRTH"),
    //入职时间
    d_ON_JOB("D_ON_JOB"),
    //办公电话
    c_OFFIC_TEL("C_OFFIC_TEL"),
    //移动电话
    c_MO_TEL("C_MO_TEL"),
    //传真
    c_FAX_NO("C_FAX_NO"),
    //邮箱
    c_EMAIL("C_EMAIL"),
    //办公地址
    c_OFFIC_ADDR("C_OFFIC_ADDR"),
    //邮编
    c_ZIP_CODE("C_ZIP_CODE"),
    //状态
    c_DATA_TYPE("C_DATA_TYPE"),
    //生效日期
    d_EFF_DATE("D_EFF_DATE"),
    //失效日期
    d_EFF_ENDDATE("D_EFF_ENDDATE"),
    //创建人
    creator("C_CREATE_BY"),
    //创建日期
    createDate("C_CREATE_TIME"),
    //审核人
    operator("C_CHECK_BY"),
    //审核日期
    auditDate("C_CHECK_TIME"),
    //修改人
    modifier("C_UPDATE_BY"),
    //修改日期
    modifyDate("C_UPDATE_TIME"),
    //开始日期
    startUseDate(""),
    //结束日期
    endUseDate(""),
    //审核状态
    auditState("N_CHECK_STATE"),

    /**
     * Like startUseDate and endUseDate, these constants have an empty column name, so toString
     * returns an empty string for them.
     */
    userPostCode(""),

    userDynamicId("")

    ;

    private String value;

    /**
     * Every constant passes a non-null string, so toString never dereferences null.
     */
    CorpStructureColumnName(String value) {
        this.value = value;
    }

    /**
     * 获取字段名
     * @return
     */
    @Override
    public String toString() {
        // Returns the column name, not the constant name. For example, c_USER_CODE prints as
        // "C_USER_CODE" and modifier as "C_UPDATE_BY". Use name() to get the constant itself.
        return value.toString();
    }
}
