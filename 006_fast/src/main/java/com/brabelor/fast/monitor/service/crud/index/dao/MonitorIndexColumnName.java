/*
 * Maps enum constants to the column names of the index table; toString returns the column string,
 * so a constant can be used directly as a column name.
 */
package com.brabelor.fast.monitor.service.crud.index.dao;

public enum MonitorIndexColumnName {
	id("C_IDEN"), 
	c_INDEX_CODE("C_INDEX_CODE"), 
	c_INDEX_NAME("C_INDEX_NAME"),
	c_VIEW_TYPE("C_VIEW_TYPE"),
	c_APP_NAME("C_APP_NAME"),
	c_FILE_NAME("C_FILE_NAME"),
	n_ANALYZER_CLEAR_DAY("N_ANALYZER_CLEAR_DAY"),
	n_ARCHIVE_CLEAR_DAY("N_ARCHIVE_CLEAR_DAY"),
	c_CREATE_BY("C_CREATE_BY"),
	c_CREATE_TIME("C_CREATE_TIME");

	private String value;

	private MonitorIndexColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
