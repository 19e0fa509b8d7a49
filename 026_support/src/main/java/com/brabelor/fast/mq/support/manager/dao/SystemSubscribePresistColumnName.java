/*
 * Maps property names, the constant names, to column values; only id differs, giving C_IDEN, while
 * the others repeat their names exactly.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 系统订阅持久化字段枚举
 *
 */
public enum SystemSubscribePresistColumnName {
	
	id("C_IDEN"),
	c_SUBSCRIBER_CODE("c_SUBSCRIBER_CODE"),
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	c_APPCODE("c_APPCODE");
	
	SystemSubscribePresistColumnName(String value)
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
