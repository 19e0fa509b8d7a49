/*
 * Maps property names to column names for the T_S_MG_USR_USR_IL table, and toString returns the
 * stored column string. Only id maps to an upper-case name, C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum  UserUserImportantLevelColumnName{
  id("C_IDEN"),
  c_USER_CODE("c_USER_CODE"),
  c_USER_NAME("c_USER_NAME"),
  c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
  c_IMPORTANT_LEVEL("c_IMPORTANT_LEVEL"),
  c_APPCODE("c_APPCODE");

    private String value;
    private UserUserImportantLevelColumnName(String v) {
        this.value = v;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
