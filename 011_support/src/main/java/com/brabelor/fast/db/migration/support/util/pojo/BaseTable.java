package com.brabelor.fast.db.migration.support.util.pojo;

import java.util.ArrayList;
import java.util.List;

/** A table's structure as read from the data dictionary: its name and its columns. */
public class BaseTable {

	private String name;
	private List<ColumnInfo> columnList = new ArrayList<ColumnInfo>();

	public BaseTable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<ColumnInfo> getColumnList() {
		return columnList;
	}
}
