/*
 * Maps user-post authorization properties to column names: each constant name is the property key,
 * and toString returns the column string the constant was built with.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum UserRoleColumnName {
	// 主鍵唯一標識
	id("C_IDEN"),
	// 用戶號
	c_USER_CODE("c_USER_CODE"),
	// 崗位號:
	c_POST_CODE("c_POST_CODE"),
	// 是否授權:
	n_IS_AUTHORIZATION("n_IS_AUTHORIZATION"),
	// 錄入人     
	c_CREATE_BY("c_CREATE_BY"),
	// 錄入時間
	c_CREATE_TIME("c_CREATE_TIME"),
	// 審核標誌
	n_CHECK_STATE("n_CHECK_STATE"),
	// 審核時間
	c_CHECK_TIME("c_CHECK_TIME"),
	// 審核人員
	c_CHECK_BY("c_CHECK_BY"),
	// 修改人員
	c_UPDATE_BY("c_UPDATE_BY"),
	// 修改時間
	c_UPDATE_TIME("c_UPDATE_TIME");

	private String value;
	private UserRoleColumnName(String value){
		this.value=value;
	}
	
	/**
	 * Yields the column string, so id prints as C_IDEN rather than id.
	 */
	public String toString() {
		return this.value.toString();
	}
	
	
}
