/*
 * Column-name enum in the same pattern as the others here: each constant stores its column text,
 * and toString returns it for use in SQL.
 */
package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 字段枚举类
 *
 */
public enum SysWordColumnName {
    c_KEY_CODE("C_KEY_CODE"),//缺省值键
    c_KEY_NAME("C_KEY_NAME"),//缺省值描述
    c_DV_KEY_TYPE("C_DV_KEY_TYPE"),//缺省值键类型
    c_DESC("C_DESC"),//说明
    c_KEY_USED("C_KEY_USED"),
    c_KEY_SHOW("C_KEY_SHOW"),//是否显示
    id(""),
    c_DV_PARA_TYPE("C_DV_PARA_TYPE");//参数类型

    private String value;

    private SysWordColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
