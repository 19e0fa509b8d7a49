/*
 * Maps each job-record property to a column name of the execution-status table; toString returns
 * that column name instead of the constant name, so exeDate prints D_EXECUTE_DATE, and
 * JobDescSqlBuilder resolves property names through valueOf.
 */
package com.brabelor.framework.task.job.dao;

/**
 * 任务执行状态表的列名
 */
public enum JobDescColumnName {
	/**
	 * 主键列
	 * 
	 */
	id("C_JOB_ID"),
	/**
	 * 任务ID列
	 * 
	 */
	taskDesc("C_TASK_ID"),
	exState("C_EXECUTE"),
	exeDate("D_EXECUTE_DATE"),
	rsState("C_RESULT"),
	jobDate("D_DATE"),
	userId("C_USER_CODE"),
	exeOperCode("C_EXECUTE_OPER_CODE"),
	c_EXEC_TYPE("C_EXEC_TYPE"),  	
	d_BIZ_START_TIME("D_BIZ_START_TIME"),   	
	d_BIZ_END_TIME("D_BIZ_END_TIME"),
	c_REMARKS("C_REMARKS"),
    c_SCHEDULER_ID("C_SCHEDULER_ID"),
    c_START_TIME("C_START_TIME"),
	c_END_TIME("C_END_TIME");
	private String value;

	private JobDescColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
