/*
 * Names the live schedule task table and its recycle table, with toString giving the physical
 * table name.
 */
package com.brabelor.fast.task.workspace.service.dao;

/**
 * 排程任务表名称
 *
 */
public enum ScheduleTaskTableName {

	SCHEDULETASKTABLE("T_S_WF_TASK_INFO"),
	
	RECYCLE("R_S_WF_TASK_INFO_R");
	
	
	private String value;

	ScheduleTaskTableName(String value) {
		this.value = value;
	}

	public String toString() {
		return value.toString();
	}
}
