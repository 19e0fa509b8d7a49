/*
 * One constant whose toString yields V_S_MG_MT for getTableName.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum MsgTypeTableName
{
	tableInfo("V_S_MG_MT");

	private String value;
	private MsgTypeTableName(String value)
	{
		this.value = value;
	}

    @Override
    public String toString()
    {
        return value.toString();
    }
}
