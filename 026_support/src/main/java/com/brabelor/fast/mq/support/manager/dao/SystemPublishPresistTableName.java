/*
 * Holds the one table name, T_S_MG_SYS_PUB_PST, as constant tableInfo, returned by toString.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SystemPublishPresistTableName {
	
	tableInfo("T_S_MG_SYS_PUB_PST");
	
	SystemPublishPresistTableName(String value)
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
