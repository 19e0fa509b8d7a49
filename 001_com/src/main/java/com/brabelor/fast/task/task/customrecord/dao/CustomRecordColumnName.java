/*
 * Maps each custom-record field to its database column name; toString returns that name, which the
 * DAO passes to ResultSet.getString to read columns by label.
 */
package com.brabelor.fast.task.task.customrecord.dao;

/**
 * <p>
 * Description: 自定义查询记录 字段定义
 * </p>
 * 
 */
public enum CustomRecordColumnName {
	/**
	 * 功能代码
	 */
	c_FUN_CODE("C_FUN_CODE"),
	/**
	 * 用户代码
	 */
	c_USER_CODE("C_USER_CODE"),

	c_KEY("C_KEY"),

	c_VALUE("C_VALUE"),

	c_UPDATE_TIME("C_UPDATE_TIME"),

	id("C_IDEN");

	private String value;

	private CustomRecordColumnName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value.toString();
	}
}
