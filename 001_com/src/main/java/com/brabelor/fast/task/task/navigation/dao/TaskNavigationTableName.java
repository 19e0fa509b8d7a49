/*
 * Holds the navigation table name as a single constant, which the SQL builder passes to the
 * resolver for table and log sequence lookups.
 */
package com.brabelor.fast.task.task.navigation.dao;

/**
 * 导航表所对应的表名对象
 */
public enum TaskNavigationTableName {
  
  /**
   * 当前枚举对应的表名
   */
  tableInfo("T_S_WF_NAVIGATION");
  /**
   * 表名的字符串形式
   */
  private String value;
  
  private TaskNavigationTableName(String value){
    this.value = value;
  }
  
  @Override
  public String toString() {
    return value.toString();
  }
}
