/*
 * Holds the data-source diagnosis table name as its only constant, and toString returns that name
 * rather than the constant's name.
 */
package com.brabelor.fast.doctor.database.dao;

/***
 * 数据源记录表名
 */
public enum DiagDataSourceDataTableName {

    DIAG_DS_TABLE("T_FAST_S_PD_DATASOURCE");

	private String value;

	DiagDataSourceDataTableName(String value){
		this.value = value;
	}

	@Override
	public String toString(){
		return this.value.toString();
	}
}
