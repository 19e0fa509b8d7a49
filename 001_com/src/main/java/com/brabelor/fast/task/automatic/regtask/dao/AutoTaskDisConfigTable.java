/*
 * Holds the config table's name. toString yields it for the builder's getTableName and so for the
 * DAO's sequence lookup.
 */
package com.brabelor.fast.task.automatic.regtask.dao;

public enum AutoTaskDisConfigTable {
	AutoProcess("T_T_AUTO_TASK_DIS_CONFIG");
	
    private String value;
	
	private AutoTaskDisConfigTable(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
