/*
 * Holds the physical name of the process-user table, which toString returns for use in generated
 * SQL.
 */
package com.brabelor.fast.task.automatic.process.user.dao;

/**
 * 流程用户sql表名
 * 
 */
public enum AutoProcessUserTable {
  AutoProcessUser("T_T_AUTO_PROCESS_USER");

  private String value;

  private AutoProcessUserTable(String v) {
    this.value = v;
  }

  public String toString() {
    return value.toString();
  }
}
