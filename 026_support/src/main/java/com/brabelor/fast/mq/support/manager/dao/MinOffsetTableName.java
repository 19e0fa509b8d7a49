/*
 * Holds one constant whose toString gives the table text that MinOffsetSqlBuilder passes to the
 * resolver.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum MinOffsetTableName
{
	tableInfo("T_S_MG_MINOFFSET");

    private String value;
    private MinOffsetTableName(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
