/*
 * Maps each task property name, used as the constant name, to its database column name, which
 * toString returns; the SQL builder looks columns up by exact, case-sensitive property name.
 */
package com.brabelor.fast.db.migration.task.dao;

public enum DataMigrationTaskColumnName {
	id("C_IDEN"),c_DM_TASK_ID("c_TASK_ID"),c_SYS_ID("c_SYS_ID"),c_PRODUCT_LINE("c_PRODUCT_LINE"),
			c_DM_TASK_NAME("c_TASK_NAME"), c_DM_TASK_SERVICE("c_TASK_SERVICE"), c_DM_TASK_PARAMS("c_TASK_PARAMS")
			, n_CUSTOM_WINDOW_FLAG("n_CUSTOM_WINDOW_FLAG"), c_TASK_DESC("c_TASK_DESC") ,n_NEED_DISPATCH("n_NEED_DISPATCH");

	private String value;

	private DataMigrationTaskColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}

}
