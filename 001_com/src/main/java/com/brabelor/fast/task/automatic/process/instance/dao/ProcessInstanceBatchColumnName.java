/*
 * Maps batch property names, the constants id and c_DATE, to the column strings that toString
 * returns.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceBatchColumnName
{	
	id("C_IDEN"),
	c_DATE("C_DATE");
	
    private String value;
    
    private ProcessInstanceBatchColumnName(String value)
    {
        this.value = value;
    }
    
    @Override
    public String toString()
    {
        return value.toString();
    }
}
