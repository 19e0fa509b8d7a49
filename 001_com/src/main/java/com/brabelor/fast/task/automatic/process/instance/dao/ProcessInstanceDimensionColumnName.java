/*
 * Maps dimension property names to column strings that match the four aliases selected by the
 * dimension query, so every selected column has a constant.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceDimensionColumnName
{	
	id("C_IDEN"),
	c_INSTANCE_ID("C_INSTANCE_ID"),
	c_DATA_TYPE("C_DATA_TYPE"),
	c_SELECT_VALUE("C_SELECT_VALUE");
	
    private String value;
    
    private ProcessInstanceDimensionColumnName(String value)
    {
        this.value = value;
    }
    
    @Override
    public String toString()
    {
        return value.toString();
    }
}
