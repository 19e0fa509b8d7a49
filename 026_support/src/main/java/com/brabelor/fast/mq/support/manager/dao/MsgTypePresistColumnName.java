/*
 * Three constants map the property names that MsgTypePresistSqlBuilder looks up to column text,
 * which toString returns.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum MsgTypePresistColumnName
{
	id("C_IDEN"),
	c_CODE("c_CODE"),
	c_NAME("c_NAME");
	
	private String value;
	private MsgTypePresistColumnName(String value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		return value.toString();
	}
}
