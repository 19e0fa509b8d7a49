/*
 * Names the auto-process table, so its toString gives the table name T_T_AUTO_PROCESS.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum AutoProcessTable {

	AutoProcess("T_T_AUTO_PROCESS");
	
	private String value;

	private AutoProcessTable(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
	
	
}
