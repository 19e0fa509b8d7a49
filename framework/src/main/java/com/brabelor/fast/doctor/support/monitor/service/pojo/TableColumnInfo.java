package com.brabelor.fast.doctor.support.monitor.service.pojo;

/** One column of a monitor data table: name, type and length. */
public class TableColumnInfo {

	private String name;
	private TableColumnType type;
	private int length;

	public TableColumnInfo(String name, TableColumnType type, int length) {
		this.name = name;
		this.type = type;
		this.length = length;
	}

	public String getName() {
		return name;
	}

	public TableColumnType getType() {
		return type;
	}

	public int getLength() {
		return length;
	}
}
