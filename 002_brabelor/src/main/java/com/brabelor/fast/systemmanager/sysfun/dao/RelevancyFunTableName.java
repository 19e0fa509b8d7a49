/*
 * Holds the relevancy-function table name, which toString returns instead of the constant name.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

public enum RelevancyFunTableName {
	//表名
	RelevancyFun("T_S_Relevancy_FUN")
	;
	RelevancyFunTableName(String value)
	{
		this.value = value;
	}
	private String value;
	
	@Override
	public String toString() {
		return this.value.toString();
	}
}
