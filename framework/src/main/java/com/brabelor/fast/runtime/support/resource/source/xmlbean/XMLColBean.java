/*
 * One column name and its value as text within an exported row. A null value stands for the SQL
 * NULL that ColumnType.getColValue reports.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;

/** One value of an exported row. */
public class XMLColBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String colname;
	private String value;

	public String getColname() {
		return colname;
	}

	public void setColname(String colname) {
		this.colname = colname;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
