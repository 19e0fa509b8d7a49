/*
 * Maps each relevancy property constant to a database column name, which toString returns in place
 * of the constant name.
 */
package com.brabelor.fast.systemmanager.sysfun.dao;

public enum RelevancyFunColumnName {
	
	//唯一标识
	id("C_IDEN"),
	//模块编号
	c_FUN_CODE("C_FUN_CODE"),
	//子模块编号
	c_CHILD_CODE("C_CHILD_CODE")
	;
	
	RelevancyFunColumnName(String value)
	{
		this.value = value;
	}
	private String value;
	
	@Override
	public String toString() {
		return this.value.toString();
	}
}
