/*
 * Maps each dimension field to its column name, which toString returns so constants can go
 * straight into SQL text and result-set lookups.
 */
package com.brabelor.fast.task.automatic.process.dimension.dao;

public enum AutoProcessDimensionColumnName {
	id("C_IDEN"),dataType("C_DATA_TYPE"),processCode("C_PROCESS_CODE"),selectValue("C_SELECT_VALUE");
	
	private String value;
	AutoProcessDimensionColumnName(String value){
		this.value = value;
	}
	
	public String toString()
	{
		return this.value.toString();
	}
}
