package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

/**
 * 数据库信息 表名 （用于查询，升级用表临时存放数据库的表结构数据）
 */
public enum ColumnInfoTableName {
    userInfo("CO_TB"),
    logInfo("COLOG_TB"),
    cacheInfo("COCACHE_TB");

    private String value;

    ColumnInfoTableName(String value) {
        this.value = value;
    }

    /**
     * Concatenating into SQL yields the table name, not the constant name.
     */
    @Override
    public String toString() {
        return this.value;
    }
}
