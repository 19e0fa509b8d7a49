/*
 * Maps property names, the constant names, to column values; only id differs, becoming C_IDEN, and
 * the other five repeat their own names.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 主题枚举
 *
 */
public enum TopicColumnName {
	
	id("C_IDEN"),
	c_CODE("c_CODE"),
	c_NAME("c_NAME"),
	c_PARENT_CODE("c_PARENT_CODE"),
	c_PARENT_NAME("c_PARENT_NAME"),
	c_APPCODE("c_APPCODE");
	
	TopicColumnName(String value)
	{
		this.value = value;
	}
	
	private String value;
	
	@Override
	public String toString()
	{
		return value.toString();
	}
	
}
