/*
 * Holds one constant whose toString yields the T_S_MG_USR_USR_IL table name for resolver lookups.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum  UserUserImportantLevelTableName{
  tableInfo("T_S_MG_USR_USR_IL");

    private String value;
    private UserUserImportantLevelTableName(String v) {
        this.value = v;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
