/*
 * Holds the table name for electronic seals; ElectronicSealSqlBuilder passes tableInfo to the
 * resolver in getTableName and getLogSequenceName, and toString returns the name.
 */
package com.brabelor.fast.systemmanager.seal.dao;

/**
 * <p>Description: 与表名相关的枚举</p>
 */
public enum ElectronicSealTableName {
    tableInfo("T_S_ELECTRONIC_SEAL");

    private String value = "";

    /**
     * 构造函数
     *
     * @param value 表名
     */
    private ElectronicSealTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
