/*
 * Holds the dimension table's name, which toString returns and the SQL builder uses as its table
 * name.
 */
package com.brabelor.fast.task.automatic.process.dimension.dao;

/**
 * 流程业务维度表
 *
 */
public enum AutoProcessDimensionTable {
	AutoProcessDimension("T_T_AUTO_PROCESS_DIMENSION");
	
	private String value;
	AutoProcessDimensionTable(String value){
		this.value = value;
	}
	
	public String toString()
	{
		return this.value.toString();
	}
}
