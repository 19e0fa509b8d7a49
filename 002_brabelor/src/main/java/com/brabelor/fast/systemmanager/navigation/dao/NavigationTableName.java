/*
 * Holds the single navigation table name, which toString returns and NavigationSqlBuilder passes
 * to the resolver.
 */
package com.brabelor.fast.systemmanager.navigation.dao;

/**
 * 导航表名枚举
 *
 */
public enum NavigationTableName
{

	tableInfo("T_S_NAVIGATION");

	private String value;

	private NavigationTableName(String _value)
	{
		this.value = _value;
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
