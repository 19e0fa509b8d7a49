/*
 * Maps the info and recycle table roles to physical table names, and toString returns those names.
 */
package com.brabelor.fast.systemmanager.seal.dao;

public enum ElecSealFileTableName {
    //信息表
    tableInfo("T_S_SEAL_FILE")
    //回收站表
    , tableRecycle("R_S_SEAL_FILE_R");



    private String value;

    ElecSealFileTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.toString();
    }

}
