/*
 * Single constant whose toString gives the plan table name, looked up by
 * SqlMonitorPlanSqlBuilder.getTableName.
 */
package com.brabelor.fast.doctor.sqlMonitor.dao;

/**
* 表名定义：SQL监控方案
*/

public enum SqlMonitorPlanTableName {
	SqlMonitorPlanTableName("T_S_MT_SQL_PLAN");
	
	private String value;
	private SqlMonitorPlanTableName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value.toString();
	}
}
