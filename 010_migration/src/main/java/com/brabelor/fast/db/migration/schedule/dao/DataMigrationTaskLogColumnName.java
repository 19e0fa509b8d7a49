/*
 * Maps task-log property names to column names, and toString returns the column text. Every
 * constant except id uses its own name as the column text, while id maps to C_IDEN, so id is the
 * one property whose name and column differ.
 */
package com.brabelor.fast.db.migration.schedule.dao;

public enum DataMigrationTaskLogColumnName {
	
	/** ID */ 
	id("C_IDEN"),
	/** c_DM_TASK_CODE */
	c_DM_TASK_CODE("c_DM_TASK_CODE"),
	/** c_DM_PLAN_CODE */
	c_DM_PLAN_CODE("c_DM_PLAN_CODE"),
	/** 任务的业务日期 */
	d_BIZ_DATE("d_BIZ_DATE"),
	/** 组合号 */
	c_PORT_CODE("c_PORT_CODE"),
	/** SQL脚本名 */
	c_DM_SQL_SCRIPT("c_DM_SQL_SCRIPT"),
	/** SQL脚本描述 */
	c_DM_SQL_SCRIPT_DESC("c_DM_SQL_SCRIPT_DESC"),
	/** 任务执行的ID */
	c_EXECUTE_ID("c_EXECUTE_ID"),
	/** 添加SQL明细 */
	c_PLAIN_CONTENT("c_PLAIN_CONTENT"),
	/** 任务开始执行的时间 */
	c_START_TIME("c_START_TIME"),
	/** 任务结束执行的时间 */
	c_END_TIME("c_END_TIME"),
	/** 任务执行结果 */
	c_RESULT("c_RESULT"),
	/** 任务执行摘要 */
	c_RESULT_MSG("c_RESULT_MSG");
	

	/** 属性名 */
	private String value;
	
	DataMigrationTaskLogColumnName(String val){
		this.value = val;
	}
	
	@Override
	public String toString(){
		return this.value.toString();
	}

}
