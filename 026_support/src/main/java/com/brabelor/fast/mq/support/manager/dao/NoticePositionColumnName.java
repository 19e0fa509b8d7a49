/*
 * Maps the property names that NoticePositionSqlBuilder looks up to column text, which toString
 * returns.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum NoticePositionColumnName
{
	id("C_IDEN"),
	c_DV_CODE("c_DV_CODE"),
	c_DV_NAME("c_DV_NAME"),
	c_DV_TYPE("c_DV_TYPE"),
	c_DESC("c_DESC"),
	n_ORDER("n_ORDER"),
	c_DV_STATE("c_DV_STATE");
	
	private String value;
	private NoticePositionColumnName(String value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		return value.toString();
	}
}
