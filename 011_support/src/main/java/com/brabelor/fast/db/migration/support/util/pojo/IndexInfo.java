package com.brabelor.fast.db.migration.support.util.pojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** An index of a table: its name, type (Unique / Normal) and columns. */
public class IndexInfo {

	private String tableName;
	private String name;
	private String type;
	private List<IndexColumnInfo> colunmList = new ArrayList<IndexColumnInfo>();

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<IndexColumnInfo> getColunmList() {
		return colunmList;
	}

	/** The index's columns in their index order, comma separated. */
	public String getColumns() {
		return colunmList.stream().sorted(Comparator.comparingInt(IndexColumnInfo::getPosition))
				.map(IndexColumnInfo::getName).collect(Collectors.joining(","));
	}
}
