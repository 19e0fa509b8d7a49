/*
 * Maps SQL monitor record property names to column names, with toString returning the column.
 * Unlike the plan enum it has no plan name, audit or creator columns, but adds file name, creation
 * time and state.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

/**
* 字段名称：SQL监控记录
*/

public enum SqlMonitorRecordColumnName {
	id("C_IDEN"),
	c_IP("C_IP"),
	n_PORT("N_PORT"),
	c_TYPE("C_TYPE"),
	c_METRIC("C_METRIC"),
	n_THRESHOLD("N_THRESHOLD"),
	c_THRESHOLD_UNIT("C_THRESHOLD_UNIT"),
	n_TOPN("N_TOPN"),
	d_BEGIN("D_BEGIN"),
	d_END("D_END"),
	n_PERIOD("N_PERIOD"),
	c_PERIOD_UNIT("C_PERIOD_UNIT"),
	c_FILENAME("C_FILENAME"),
	d_CREATE_TIME("D_CREATE_TIME"),
	c_STATE("C_STATE");

	private String value;
	private SqlMonitorRecordColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
	
}
