/*
 * Names the columns of the reminder table as enum constants whose toString() yields the column
 * text.
 */
package com.brabelor.fast.systemmanager.remind.dao;

/**
 * 提醒信息表列名
 * <p>
 * name() 获取枚举名，toString() 获取列名
 */
public enum RemindColumnName {
    c_PORT_CODE("C_PORT_CODE"),//组合ID

    d_BIZ("D_BIZ"),// 提醒信息被触发的日期

    c_MES_REMIND("C_MES_REMIND"),// 提醒信息的内容

    c_OTHER("C_OTHER"),

    c_MES_TYPE("C_MES_TYPE"),

    c_DSP_CODE("C_DSP_CODE"),

    /**
     * The constant id maps to the column C_IDEN.
     */
    id("C_IDEN"),
    ;

    private String value;

    RemindColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
