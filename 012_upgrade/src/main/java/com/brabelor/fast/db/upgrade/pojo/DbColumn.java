/*
 * Holds one column's attributes read from the data dictionary for the consistency check. Length,
 * precision, scale and default stay as strings, so a missing value stays null and is not turned
 * into 0. Nullability is the only boolean.
 */
package com.brabelor.fast.db.upgrade.pojo;

import java.io.Serializable;

/**
 * 数据一致性检查中从数据字典读出的列信息。
 */
public class DbColumn implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tableName;
	private String columnName;
	private String dataType;
	private String dataLength;
	private String dataPrecision;
	private String dataScale;
	/**
	 * Defaults to true, so a column counts as NOT NULL only once the reader sets false.
	 */
	private boolean nullAble = true;
	private String dataDefault;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataLength() {
		return dataLength;
	}

	public void setDataLength(String dataLength) {
		this.dataLength = dataLength;
	}

	public String getDataPrecision() {
		return dataPrecision;
	}

	public void setDataPrecision(String dataPrecision) {
		this.dataPrecision = dataPrecision;
	}

	public String getDataScale() {
		return dataScale;
	}

	public void setDataScale(String dataScale) {
		this.dataScale = dataScale;
	}

	public boolean isNullAble() {
		return nullAble;
	}

	public void setNullAble(boolean nullAble) {
		this.nullAble = nullAble;
	}

	public String getDataDefault() {
		return dataDefault;
	}

	public void setDataDefault(String dataDefault) {
		this.dataDefault = dataDefault;
	}
}
