/*
 * Holds the one fixed table name that the task check SQL builder writes into its statements.
 */
package com.brabelor.fast.task.automatic.process.task.check.dao;

public enum AutoTaskCheckTable {
	AutoTaskCheck("T_T_AUTO_TASK_CHECK");
	
	private String value;
	
	private AutoTaskCheckTable(String value){
		this.value = value;
	}
	
    public String toString(){
        return value.toString();
    }
}
