/*
 * Holds the one fixed process task table name used by AutoProcessTaskSqlBuilder.
 */
package com.brabelor.fast.task.automatic.process.task.dao;

public enum AutoProcessTaskTable {
	AutoProcessTask("T_T_AUTO_PROCESS_TASK");
	
	private String value;
	
	private AutoProcessTaskTable(String value){
		this.value = value;
	}
	
    public String toString(){
        return value.toString();
    }
}
