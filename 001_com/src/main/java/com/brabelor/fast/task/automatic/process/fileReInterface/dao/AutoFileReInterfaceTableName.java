/*
 * Holds the name of the file-to-data-source link table as an enum constant, and toString returns
 * that name for building SQL.
 */
package com.brabelor.fast.task.automatic.process.fileReInterface.dao;

/**
 * 文件与数据源关联数据访问层表名枚举
 */
public enum  AutoFileReInterfaceTableName {
    //文件与数据源关联表
    T_T_AUTO_FILE_RE_INTERFACE("T_T_AUTO_FILE_RE_INTERFACE");

    private String value;
    private AutoFileReInterfaceTableName(String value){
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
