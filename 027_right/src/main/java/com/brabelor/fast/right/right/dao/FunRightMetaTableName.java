/*
 * Holds the single table name T_S_FUN_META as an enum constant, and toString returns that name for
 * use in SQL text.
 */
package com.brabelor.fast.right.right.dao;

public enum FunRightMetaTableName {
    /**
     * 功能权限元数据表
     */
    datarightmeta("T_S_FUN_META");

    private String value;

    private FunRightMetaTableName(String value) {
        this.value = value;
    }

    /**
     * 获取枚举的值
     *
     * @return
     */
    public String toString() {
        return value.toString();
    }
}
