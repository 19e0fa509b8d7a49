/*
 * Holds the one table name, T_S_MG_SYS_SUB_MT, as constant tableInfo, returned by toString.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum SystemSubscribeMsgTypeTableName {
	
	tableInfo("T_S_MG_SYS_SUB_MT");
	
	SystemSubscribeMsgTypeTableName(String value)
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
