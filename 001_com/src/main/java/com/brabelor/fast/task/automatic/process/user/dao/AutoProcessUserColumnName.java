/*
 * Maps each logical column of the process-user table to its physical column name, which toString
 * returns for SQL building.
 */
package com.brabelor.fast.task.automatic.process.user.dao;

/**
 * 流程用户表列名
 *
 */
public enum AutoProcessUserColumnName {
  id("C_IDEN"), processCode("C_PROCESS_CODE"), viewUserCode("C_VIEW_USER_CODE");

  private String value;

  private AutoProcessUserColumnName(String v) {
    this.value = v;
  }

  public String toString() {
    return value.toString();
  }
}
