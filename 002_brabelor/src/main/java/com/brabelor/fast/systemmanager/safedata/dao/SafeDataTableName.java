/*
 * Names the data-security function table and its recycle-bin table; toString returns the table
 * name for use in SQL.
 */
package com.brabelor.fast.systemmanager.safedata.dao;

/**  
 * 数据安全表枚举
 */ 
public enum SafeDataTableName {
  
  userInfo("T_S_FUN"),// 数据表
      recycle("R_S_FUN_R"),// 回收站数据表

      ;
  private String value;
 
  SafeDataTableName(String value){ 
    this.value=value;
  } 
  
  @Override
  public String toString() { 
    return value.toString(); 
  } 

}
