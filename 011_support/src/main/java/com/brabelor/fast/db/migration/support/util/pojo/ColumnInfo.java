/*
 * Holds one column's data-dictionary attributes. All values are strings except the column id,
 * which serves only for ordering: compareTo compares ids, so sorting a list puts the columns in
 * the table's definition order. The id has a setter but no getter.
 */
package com.brabelor.fast.db.migration.support.util.pojo;

/** One column of a table as read from user_tab_cols; ordered by its column id. */
public class ColumnInfo implements Comparable<ColumnInfo> {

	private String tableName;
	private String name;
	private String type;
	private String dataLength;
	private String dataPrecision;
	private String dataScale;
	/**
	 * Set only through setC_COLUMN_ID; it is 0 until then, so unset columns sort together at the
	 * front.
	 */
	private int c_COLUMN_ID;
	private String nullale;
	private String defaultValue;

	@Override
	public int compareTo(ColumnInfo o) {
		// Integer.compare cannot overflow as a subtraction could. Ids 3 and 1 give a positive
		// result, so 1 sorts first; equal ids compare as 0.
		return Integer.compare(c_COLUMN_ID, o.c_COLUMN_ID);
	}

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

	public void setC_COLUMN_ID(int c_COLUMN_ID) {
		this.c_COLUMN_ID = c_COLUMN_ID;
	}

	public String getNullale() {
		return nullale;
	}

	public void setNullale(String nullale) {
		this.nullale = nullale;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
