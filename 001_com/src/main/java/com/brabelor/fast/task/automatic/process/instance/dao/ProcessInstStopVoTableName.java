/*
 * Holds the stop-configuration table name; toString returns the stored string, equal to the
 * constant name.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstStopVoTableName
{
	T_T_AUTO_INST_STOP_PARAM("T_T_AUTO_INST_STOP_PARAM");
	private String value;
	
	private ProcessInstStopVoTableName(String value)
	{
		this.value = value;
	}
	
	@Override
    public String toString()
	{
        return value.toString();
    }

}
