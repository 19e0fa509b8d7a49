/*
 * Holds the dimension table name reported by the dimension SQL builder's getTableName; toString
 * returns the stored string.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceDimensionTableName
{
	T_T_PROCESS_INST_DIMENSION("T_T_PROCESS_INST_DIMENSION");


	private String value;
	
	private ProcessInstanceDimensionTableName(String value)
	{
		this.value = value;
	}
	
	@Override
    public String toString()
	{
        return value.toString();
    }

}
