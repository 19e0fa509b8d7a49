/*
 * Holds the batch table name; toString returns the stored string, equal to the constant name.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceBatchTableName
{
	T_T_PROCESS_INST_BATCH("T_T_PROCESS_INST_BATCH");

	private String value;
	
	private ProcessInstanceBatchTableName(String value)
	{
		this.value = value;
	}
	
	@Override
    public String toString()
	{
        return value.toString();
    }

}
