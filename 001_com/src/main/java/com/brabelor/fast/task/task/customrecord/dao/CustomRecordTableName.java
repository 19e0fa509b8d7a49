/*
 * Maps two named table constants to their database table names, which toString returns.
 */
package com.brabelor.fast.task.task.customrecord.dao;

/**
 * <p>
 * Description: 自定义查询记录 表
 * <p>
 */
public enum CustomRecordTableName {
	/**
	 * 用户常用查询
	 */
	userInfo("T_S_CUSTOM_RECORD"),
	
	recycle("R_S_CUSTOM_RECORD_R");

	private String value;

	private CustomRecordTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
