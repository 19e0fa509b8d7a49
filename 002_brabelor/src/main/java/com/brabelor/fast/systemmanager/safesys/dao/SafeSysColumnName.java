/*
 * Enum of safe-system column names whose toString yields the database column name, so
 * concatenating a constant into a string gives names such as C_VALUE. The constant id maps to
 * C_IDEN.
 */
package com.brabelor.fast.systemmanager.safesys.dao;

/**
 * SAFE_SYS_CODE,
 * SAFE_SYS_NAME,
 * VALUE,
 * C_DV_VALUE_DEF.
 */
public enum SafeSysColumnName {
    c_SAFE_SYS_CODE("C_SAFE_SYS_CODE"),
    c_SAFE_SYS_NAME("C_SAFE_SYS_NAME"),
    c_VALUE("C_VALUE"),
    //默认值
    c_DV_VALUE_DEF("C_DV_VALUE_DEF"),
    //单位值域
    c_DV_UNIT_TYPE("C_DV_UNIT_TYPE"),
    //系统安全类型
    c_DV_SASYS_TYPE("C_DV_SASYS_TYPE"),
    //状态值域
    c_DV_STATE("C_DV_STATE"),
    //内部功能代码
    c_DV_FT_CODE("C_DV_FT_CODE"),
    id("C_IDEN");


    private String value;

    private SafeSysColumnName(String value) {
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
