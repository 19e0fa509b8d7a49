/*
 * One constant whose toString yields V_S_MG_MT_PST for getTableName.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum MsgTypePresistTableName
{
	tableInfo("V_S_MG_MT_PST");

	private String value;
	private MsgTypePresistTableName(String value)
	{
		this.value = value;
	}

    @Override
    public String toString()
    {
        return value.toString();
    }
}
