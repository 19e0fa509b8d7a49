/*
 * Single-constant enum holding the persistence table's name; toString returns the text that the
 * builder hands to DBNameResolver through tableInfo.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 用户用户持久化表名
 */
public enum UserUserPresistTableName {
    tableInfo("T_S_MG_USR_USR_PST"); //用户用户持久化表名

    private String value;

    private UserUserPresistTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
