/*
 * Holds the same seven constants and column texts as NoticePositionColumnName; toString returns
 * the column text, for example, id gives C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum NoticeStyleColumnName
{
	id("C_IDEN"),
	c_DV_CODE("c_DV_CODE"),
	c_DV_NAME("c_DV_NAME"),
	c_DV_TYPE("c_DV_TYPE"),
	c_DESC("c_DESC"),
	n_ORDER("n_ORDER"),
	c_DV_STATE("c_DV_STATE");
	
	private String value;
	private NoticeStyleColumnName(String value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		return value.toString();
	}
}
