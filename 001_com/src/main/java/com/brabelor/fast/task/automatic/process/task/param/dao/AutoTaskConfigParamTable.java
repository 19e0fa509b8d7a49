/*
 * Maps its single constant to the table name that toString returns.
 */
package com.brabelor.fast.task.automatic.process.task.param.dao;

/**
 * 
 *     <P><B>描述:</B> 自动任务配置参数表
 */
public enum AutoTaskConfigParamTable {

	//自动任务配置参数表
	AutoTaskConfigParam("T_T_AUTO_TASK_CONFIG_PARAM");
	
	private String value;

	
	private AutoTaskConfigParamTable(String value){
		this.value=value;
	}
	
	
	public String toString() {
		return value.toString();
	}

}
