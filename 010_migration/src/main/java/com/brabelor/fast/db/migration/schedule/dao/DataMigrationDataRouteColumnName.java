/*
 * Maps each DataMigrationDataRoute property name to its route-table column. Each constant is named
 * after the property, and toString gives the column, so valueOf(property).toString() resolves the
 * column; a name not listed here makes valueOf throw IllegalArgumentException.
 */
package com.brabelor.fast.db.migration.schedule.dao;

/** Columns of T_S_DM_DATA_ROUTE and T_S_DM_DATA_ROUTE_HIS by the DataMigrationDataRoute property. */
public enum DataMigrationDataRouteColumnName {
	id("C_IDEN"), c_Table_Name("C_TABLE_NAME"), c_Port_Code("C_PORT_CODE"), c_Latest_Bak_Date("C_LATEST_BAK_DATE"),
	c_Product_DataSource("C_PRODUCT_DATASOURCE"), c_Backup_DataSource("C_BACKUP_DATASOURCE"),
	c_Execute_Oper_Code("C_EXECUTE_OPER_CODE"), c_Operate_Time("C_OPERATE_TIME"), c_Operate_Type("C_OPERATE_TYPE");

	private String value;

	private DataMigrationDataRouteColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
