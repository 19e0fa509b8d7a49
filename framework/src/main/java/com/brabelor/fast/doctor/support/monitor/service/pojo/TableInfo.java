/*
 * Pairs a table name with its column list. The list is stored and handed back as the same
 * reference, so whoever sets it and whoever reads it share one list.
 */
package com.brabelor.fast.doctor.support.monitor.service.pojo;

import java.util.List;

/** A monitor data table: its name and columns. */
public class TableInfo {

	private String tableName;
	private List<TableColumnInfo> columns;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public List<TableColumnInfo> getColumns() {
		return columns;
	}

	public void setColumns(List<TableColumnInfo> columns) {
		this.columns = columns;
	}
}
