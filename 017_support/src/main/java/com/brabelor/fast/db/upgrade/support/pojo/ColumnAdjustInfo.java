package com.brabelor.fast.db.upgrade.support.pojo;

/**
 * <p><strong>Description:</strong></p>
 * <BR/>
 * <BR/>
 * <pre>
 * 	Column Adjust
 * </pre>
 * </p></p>
 */
public class ColumnAdjustInfo extends BaseAdjustInfo {

	/**
	 * Table, column and error code start as empty strings, so their getters return non-null values
	 * until a setter is passed null.
	 */
	private String tableName = "";
	private String columnName = "";
	private String oraErrorCode ="";
	/**非ora错误是否需要重执行调整SQL*/
	private boolean needExeReErrorSQL = true;
	
	
	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}
	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	/**
	 * @return the oraErrorCode
	 */
	public String getOraErrorCode() {
		return oraErrorCode;
	}
	/**
	 * @param oraErrorCode the oraErrorCode to set
	 */
	public void setOraErrorCode(String oraErrorCode) {
		this.oraErrorCode = oraErrorCode;
	}
	/**
	 * @return the needExeReErrorSQL
	 */
	public boolean isNeedExeReErrorSQL() {
		// Starts as true.
		return needExeReErrorSQL;
	}
	/**
	 * @param needExeReErrorSQL the needExeReErrorSQL to set
	 */
	public void setNeedExeReErrorSQL(boolean needExeReErrorSQL) {
		this.needExeReErrorSQL = needExeReErrorSQL;
	}
	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}
	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
