/*
 * Maps each stop-configuration property name, which is the enum constant name, to its database
 * column string, returned by toString; the SQL builder looks constants up by that property name.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

public enum ProcessInstStopVoColumnName
{
	
	id("C_IDEN"),
	processNoVersionCode("C_processNoVersion_Code"),
    processGroupCode("c_processGroup_Code"),
    whetherAutoInstStop("C_whether_Auto_InstStop"),
    stopTime("C_stop_Time");
   
    private String value;
    
    private ProcessInstStopVoColumnName(String value)
    {
        this.value = value;
    }
    
    @Override
    public String toString()
    {
        return value.toString();
    }
}
