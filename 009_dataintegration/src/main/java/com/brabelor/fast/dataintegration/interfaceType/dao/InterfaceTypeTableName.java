/*
 * Names the interface type table and its recycle table; toString returns the table name, so
 * userInfo prints as T_S_INF_VAR.
 */
package com.brabelor.fast.dataintegration.interfaceType.dao;

/**
 * <p>接口类型表-表名</p>
 */
public enum InterfaceTypeTableName {
	/**接口类型表*/
	 userInfo("T_S_INF_VAR"),
	 /**接口类型回收站表*/
	 recycle("R_S_INF_VAR_R");
	 
	 private String value;
	 private InterfaceTypeTableName(String value) {
	   this.value = value;
	 }
	 public String toString() {
	   return this.value.toString();
	 }
}
