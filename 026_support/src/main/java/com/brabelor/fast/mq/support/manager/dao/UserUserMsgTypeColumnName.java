/*
 * Maps property names to column names for user message-type settings. id maps to C_IDEN, and the
 * other constants keep their mixed-case spelling.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum  UserUserMsgTypeColumnName{
  id("C_IDEN"),
  c_USER_CODE("c_USER_CODE"),
  c_USER_NAME("c_USER_NAME"),
  c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
  c_APPCODE("c_APPCODE");

    private String value;
    private UserUserMsgTypeColumnName(String v) {
        this.value = v;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
