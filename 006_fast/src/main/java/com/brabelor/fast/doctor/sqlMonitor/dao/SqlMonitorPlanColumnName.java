/*
 * Maps each plan property name to its database column name, with toString returning the column.
 * The constant names must match the property strings that
 * SqlMonitorPlanSqlBuilder.getColumnNameByProperty looks up with valueOf.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

/**
* 字段名称：SQL监控方案
*/

public enum SqlMonitorPlanColumnName {
	id("C_IDEN"),
	c_PLAN_NAME("C_PLAN_NAME"),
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
	creator("C_CREATE_BY"),
	createDate("C_CREATE_TIME"),
	auditDate("C_CHECK_TIME"),
	operator("C_CHECK_BY"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	auditState("N_CHECK_STATE");

	private String value;
	private SqlMonitorPlanColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
	
}
