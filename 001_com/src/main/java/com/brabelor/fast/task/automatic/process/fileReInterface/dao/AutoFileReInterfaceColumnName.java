/*
 * Maps each logical column key of the file-to-data-source link table to its database column name,
 * which toString returns for use as a result-set column label.
 */
package com.brabelor.fast.task.automatic.process.fileReInterface.dao;

/**
 * 文件与数据源关联数据访问层字段名枚举
 */
public enum AutoFileReInterfaceColumnName {
    id("C_IDEN"),
    c_FILE_ID("C_FILE_ID"),
    c_INTERFACE_ID("C_INTERFACE_ID"),
    sourceKey("C_SOURCE_KEY");

    private String value;

    private AutoFileReInterfaceColumnName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
