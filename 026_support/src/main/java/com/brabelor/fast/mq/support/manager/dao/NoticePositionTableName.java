/*
 * One constant whose toString yields V_S_MG_NTC_POS for getTableName.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum NoticePositionTableName
{
	tableInfo("V_S_MG_NTC_POS");
	
	private String value;
	private NoticePositionTableName(String value)
	{
		this.value = value;
	}
	
	@Override
	public String toString()
	{
		return value.toString();
	}
}
