/*
 * Lists the columns of the task distribution config table. toString returns the column name, so
 * valueOf on a property name such as "taskCode" gives C_TASK_CODE.
 */
package com.brabelor.fast.task.automatic.regtask.dao;

/**
 * 
 * 自动任务配置列枚举
 *
 */
public enum AutoTaskDisConfigColumnName {
	
	id("C_IDEN"),
	taskCode("C_TASK_CODE"),
	userCode("C_USER_CODE");

	
	private String value;
	
	private AutoTaskDisConfigColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
		
		
}
