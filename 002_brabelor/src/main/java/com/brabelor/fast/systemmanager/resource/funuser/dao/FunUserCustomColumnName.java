/*
 * Maps constant names to T_S_FUN_USER_CUSTOM column names. toString yields the column name, which
 * the DAO uses as parameter-map keys.
 */
package com.brabelor.fast.systemmanager.resource.funuser.dao;

/**
 * 功能模块定制的列名
 *
 */
public enum FunUserCustomColumnName {

	c_FUN_CODE("C_FUN_CODE"),//功能编码
	c_TR_CODE_R("C_TR_CODE_R"),//定制类型
	c_USER_CODE("C_USER_CODE"),//用户编码
	id("C_IDEN");//序号

	private String value;


	private FunUserCustomColumnName(String value) {
		this.value = value;
	}


	public String toString() {
		return this.value.toString();
	}
}
