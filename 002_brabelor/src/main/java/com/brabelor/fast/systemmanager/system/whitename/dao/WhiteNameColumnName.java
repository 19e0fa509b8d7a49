/*
 * Maps WhiteName property names to column names. toString gives the column, so "modifier" yields
 * C_UPDATE_BY, and each constant name must match its property.
 */
package com.brabelor.fast.systemmanager.system.whitename.dao;

/**
 * WhiteName列名枚举
 */
public enum WhiteNameColumnName
{
  c_IP("C_IP"),
  c_SYS_ID("C_SYS_ID"),
  c_SYS_NAME("C_SYS_NAME"),
  c_MAC("C_MAC"),
  id("C_IDEN"),
  modifier("C_UPDATE_BY"),
  modifyDate("C_UPDATE_TIME");
  
  private String value;
  private WhiteNameColumnName(String value)
  {
    this.value = value;
  }
  public String toString()
  {
    return value.toString();
  }
}
