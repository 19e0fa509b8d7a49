/*
 * Names the white name table for the resolver. toString returns the physical name, T_S_WHITENAME.
 */
package com.brabelor.fast.systemmanager.system.whitename.dao;

/**
 * WhiteName表名枚举
 */
public enum WhiteNameTableName
{
	whiteName("T_S_WHITENAME");
  
  private String value;
  private WhiteNameTableName(String value)
  {
    this.value = value;
  }
  public String toString()
  {
    return value.toString();
  }
}
