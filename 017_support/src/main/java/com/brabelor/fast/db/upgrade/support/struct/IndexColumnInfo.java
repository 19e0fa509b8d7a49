/*
 * Pairs an index's column name with its position, so sorting a list of them yields the index's
 * column order, lowest position first.
 */
package com.brabelor.fast.db.upgrade.support.struct;

import java.io.Serializable;

/**
 * One column of an index and its position in it; sorts by position.
 */
public class IndexColumnInfo implements Comparable<IndexColumnInfo>, Serializable {

	private static final long serialVersionUID = 1L;
	private String columnName;
	private int position;

	public IndexColumnInfo() {
	}

	public IndexColumnInfo(String columnName, int position) {
		this.columnName = columnName;
		this.position = position;
	}

	@Override
	public int compareTo(IndexColumnInfo o) {
		// Integer.compare avoids subtraction overflow; equal positions compare as 0.
		return Integer.compare(position, o.position);
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
