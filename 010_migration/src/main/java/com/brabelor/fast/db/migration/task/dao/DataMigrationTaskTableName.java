/*
 * Holds the task table's name as an enum constant whose toString yields that same table name.
 */
package com.brabelor.fast.db.migration.task.dao;

public enum DataMigrationTaskTableName {
	T_S_DM_TASK_INFO("T_S_DM_TASK_INFO");
	private String value;

	private DataMigrationTaskTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
