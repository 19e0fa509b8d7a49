/*
 * Maps DAO property names to interface type column names; toString returns the column name, so id
 * prints as C_IDEN.
 */
package com.brabelor.fast.dataintegration.interfaceType.dao;

public enum InterfaceTypeColumnName {
	/** 接口类型编码   */
	c_INF_CODE("C_INF_CODE"),
	/** 接口类型名称   */
	c_INF_NAME("C_INF_NAME"),
	/** 接口类型父类型编码   */
	c_INF_CODE_P("C_INF_CODE_P"),
	/** 接口类型主键   */
	id("C_IDEN"),
	;
	
	 private String value;
	 private InterfaceTypeColumnName(String value) {
	   this.value = value;
	 }
	 public String toString() {
	   return this.value.toString();
	 }
}
