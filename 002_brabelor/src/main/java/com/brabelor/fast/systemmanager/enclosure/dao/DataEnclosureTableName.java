/*
 * Enum whose single constant carries the attachment table name, returned by toString.
 */
package com.brabelor.fast.systemmanager.enclosure.dao;

public enum DataEnclosureTableName
{
	tableInfo("T_S_DATAENCLOSURE");

	String value = "";

	private DataEnclosureTableName(String tmpStr)
	{
		value = tmpStr;
	}

	public String toString()
	{
		return value.toString();
	}
}
