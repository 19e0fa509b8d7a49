/*
 * Holds the process-variable table name, which toString returns and
 * AutomaticProcessVarSqlBuilder.getTableName passes on.
 */
package com.brabelor.fast.task.automatic.process.var.dao;

public enum AutomaticProcessVarTable {

	T_T_AUTO_PROCESS_VAR("T_T_AUTO_PROCESS_VAR");

	private String value;

	private AutomaticProcessVarTable(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}

	
	
}
