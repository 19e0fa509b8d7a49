/*
 * Names the single task log table, which the builder resolves through DBNameResolver.
 */
package com.brabelor.fast.db.migration.schedule.dao;

public enum DataMigrationTaskLogTableName {
	T_S_DM_TASK_LOG("T_S_DM_TASK_LOG");

	private String value = null;

	DataMigrationTaskLogTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
