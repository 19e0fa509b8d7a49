/*
 * Maps each navigation-table property name to its database column name, returned by toString.
 */
package com.brabelor.fast.task.task.navigation.dao;

/**
 * 导航表的字段名称对象
 */
public enum TaskNavigationColumnName {
  
  c_USER_CODE("C_USER_CODE"),
  
  c_NAV_TEXT("C_NAV_TEXT"),
  
  c_NAV_DATA("C_NAV_DATA"),
  
  c_PLAN_CODE("C_PLAN_CODE"),
  
  c_PROCESS_CODE("C_PROCESS_CODE"),
  
  /**
   * The id property maps to the identity column C_IDEN.
   */
  id("C_IDEN");
  /**
   * 字段名称
   * 
   */
  private String value;
  
  private TaskNavigationColumnName(String value){
    this.value = value;
  }
  
  @Override
  public String toString() {
    return value.toString();
  }
}
