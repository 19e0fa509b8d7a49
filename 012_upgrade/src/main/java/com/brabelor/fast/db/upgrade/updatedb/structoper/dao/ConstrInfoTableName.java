package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

/**
 * 数据库信息 表名 （用于查询，升级用表临时存放数据库的表结构数据）
 */

public enum ConstrInfoTableName {
    userInfo("CON_TEMPTB"),
    logInfo("CONLOG_TEMPTB"),
    ;

    private String value;

    ConstrInfoTableName(String value) {
        this.value = value;
    }

    /**
     * toString yields the table name, for example userInfo gives CON_TEMPTB.
     */
    @Override
    public String toString() {
        return this.value;
    }
}
