/*
 * Maps each navigation property, spelled as the constant name, to its database column; toString
 * yields the column, e.g. id gives C_IDEN.
 */
package com.brabelor.fast.systemmanager.navigation.dao;

/**
 * 导航列名枚举
 *
 */
public enum NavigationColumnName
{
	c_USER_CODE("C_USER_CODE"),
	c_NAV_TEXT("C_NAV_TEXT"),
	c_NAV_DATA("C_NAV_DATA"),
	
	id("C_IDEN");

	private String value;

	private NavigationColumnName(String _value)
	{
		this.value = _value;
	}

	@Override
	public String toString()
	{
		return value.toString();
	}
}
