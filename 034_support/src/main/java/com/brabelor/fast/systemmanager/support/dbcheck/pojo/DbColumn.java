package com.brabelor.fast.systemmanager.support.dbcheck.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 数据库表的一列（字典视图 USER_TAB_COLUMNS 的一行）
 */
public class DbColumn extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String tableName;
	private String columnName;
	private String dataType;
	private String dataLength;
	private String dataPrecision;
	private String dataScale;
	private String dataDefault;
	private boolean nullAble = true;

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

	public String getDataDefault() {
		return dataDefault;
	}

	public void setDataDefault(String dataDefault) {
		this.dataDefault = dataDefault;
	}

	public boolean isNullAble() {
		return nullAble;
	}

	public void setNullAble(boolean nullAble) {
		this.nullAble = nullAble;
	}
}
