/*
 * Maps property names, which are the constant names, to column values; only id differs, mapping to
 * C_IDEN, while the rest repeat their own names.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 系统发布持久化字段枚举
 *
 */
public enum SystemPublishPresistColumnName {
	
	id("C_IDEN"),
	c_PUBLISHER_CODE("c_PUBLISHER_CODE"),
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	c_APPCODE("c_APPCODE");
	
	SystemPublishPresistColumnName(String value)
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
