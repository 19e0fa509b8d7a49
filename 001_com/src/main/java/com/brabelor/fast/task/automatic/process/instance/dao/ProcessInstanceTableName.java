/*
 * Holds the process instance table name; toString returns the stored string, equal to the constant
 * name.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceTableName
{
	T_T_PROCESS_INSTANCE("T_T_PROCESS_INSTANCE");

	private String value;
	
	private ProcessInstanceTableName(String value)
	{
		this.value = value;
	}
	
	@Override
    public String toString()
	{
        return value.toString();
    }

}
