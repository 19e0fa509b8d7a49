package com.brabelor.fast.right.right.dao;

/**
 * 数据类型表名定义: the data types are the rows of T_S_DATA_META (TYPE, TYPE_NAME), which this builder's reads query.
 */
public enum SysDataTypeTableName {
    /**
     * toString returns T_S_DATA_META, while the constant name sysDataType is what valueOf expects.
     */
    sysDataType("T_S_DATA_META");

    private String value;

    private SysDataTypeTableName(String value){
        this.value = value;
    }

    public String toString() {
        return value.toString();
    }
}
