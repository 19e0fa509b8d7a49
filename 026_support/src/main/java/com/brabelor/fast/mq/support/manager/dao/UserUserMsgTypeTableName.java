/*
 * Single-constant enum holding a table name; toString returns it, and the builder passes tableInfo
 * to DBNameResolver.getTableName.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum  UserUserMsgTypeTableName {
   tableInfo("T_S_MG_USR_USR_MT"); //用户用户类型表

    private String value;

    private UserUserMsgTypeTableName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value.toString();
    }
}
