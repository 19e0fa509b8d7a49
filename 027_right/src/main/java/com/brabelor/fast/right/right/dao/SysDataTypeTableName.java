package com.brabelor.fast.right.right.dao;

/**
 * T_S_DATA_TYPE表名定义
 */
public enum SysDataTypeTableName {
    /**
     * toString returns T_S_DATA_TYPE, while the constant name sysDataType is what valueOf expects.
     */
    sysDataType("T_S_DATA_TYPE");

    private String value;

    private SysDataTypeTableName(String value){
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
