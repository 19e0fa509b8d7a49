/*
 * Holds the instance-parameter table name; toString returns the stored string, equal to the
 * constant name.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceParamTableName
{
	T_T_PROCESS_INSTANCE_PARAM("T_T_PROCESS_INSTANCE_PARAM");

	private String value;
	
	private ProcessInstanceParamTableName(String value)
	{
		this.value = value;
	}
	
	@Override
    public String toString()
	{
        return value.toString();
    }

}
