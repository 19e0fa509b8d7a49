/*
 * Maps instance-parameter property names, which are the constant names, to the column strings that
 * toString returns.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstanceParamColumnName
{	
	id("C_IDEN"),
	c_INSTANCE_ID("C_INSTANCE_ID"),
	c_PARAM_CODE("C_PARAM_CODE"),
	c_PARAM_VALUE("C_PARAM_VALUE");
	
    private String value;
    
    private ProcessInstanceParamColumnName(String value)
    {
        this.value = value;
    }
    
    @Override
    public String toString()
    {
        return value.toString();
    }
}
