/*
 * Names the single table of task parameter configuration; toString gives the physical table name.
 */
package com.brabelor.fast.task.automatic.paramconfig.dao;

public enum ParamConfigTable {
	ParamConfig("T_T_PARAM_CONFIG");//任务参数配置表
	private String value;
	private ParamConfigTable(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
