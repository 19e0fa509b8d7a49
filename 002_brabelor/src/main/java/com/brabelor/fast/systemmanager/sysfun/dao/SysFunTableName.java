/*
 * Holds the function table name and its recycle table name, each returned by toString.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

public enum SysFunTableName {
	//表名
	sysfun("T_S_FUN"),
	//回收站
	recycle("R_S_FUN_R") 
	
	;
    
	
	SysFunTableName(String value)
	{
		this.value = value;
	}
	private String value;
	
	@Override
	public String toString() {
		return this.value.toString();
	}
}
