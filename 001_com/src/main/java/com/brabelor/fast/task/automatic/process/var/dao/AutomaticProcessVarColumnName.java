/*
 * Maps each constant to a T_T_AUTO_PROCESS_VAR column name, which toString returns;
 * getColumnNameByProperty looks constants up by their exact names, such as id for C_IDEN.
 */
package com.brabelor.fast.task.automatic.process.var.dao;

public enum AutomaticProcessVarColumnName {

  id("C_IDEN"),
  c_PROCESS_CODE("C_PROCESS_CODE"),
  c_VAR_CODE("C_VAR_CODE"),
  c_LINE_CODE("C_LINE_CODE"),
  c_LINE_NAME("C_LINE_NAME");

  private String value;

  AutomaticProcessVarColumnName(String value) {
    this.value = value;
  }

  public String toString() {
    return value.toString();
  }

}
