/*
 * Maps property names, the constant names, to column values; only id differs, becoming C_IDEN, and
 * the others repeat their own names.
 */
package com.brabelor.fast.mq.support.manager.dao;

/**
 * 订阅消息类型管理枚举
 *
 */
public enum SystemSubscribeMsgTypeColumnName {
	
	id("C_IDEN"),
	c_SUBSCRIBER_CODE("c_SUBSCRIBER_CODE"),
	c_MSG_TYPE_CODE("c_MSG_TYPE_CODE"),
	c_APPCODE("c_APPCODE");
	
	SystemSubscribeMsgTypeColumnName(String value)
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
