package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

/**
 * 数据库信息 表名 （用于查询，升级用表临时存放数据库的表结构数据）
 */
public enum DBInfoTableName {
    userInfo("OB_TEMPTB");

    private String value;

    DBInfoTableName(String value) {
        this.value = value;
    }

    /**
     * String concatenation uses this table name, while name() still returns userInfo.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
