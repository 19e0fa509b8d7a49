/*
 * Maps each logical column key of the schedule task table to the column name string used in SQL.
 * toString returns that stored string rather than the constant name, so a constant can be joined
 * straight into query text. The names keep their own case, some starting "C_" and some "c_".
 */
package com.brabelor.fast.task.workspace.service.dao;

/**
 * 排程任务表数据列名称
 *
 */
public enum ScheduleTaskColumnName {
	/** 主键，用于数据库访问 */
	id("C_IDEN"),
	
	c_PROCESS_CODE("C_PROCESS_CODE"),
	
	c_NODE_CODE("C_NODE_CODE"),

	c_PROCESS_INST_CODE("C_PROCESS_INST_CODE"),

	/** 任务号 */
	c_TASK_CODE("C_TASK_CODE"),

	/** 任务状态 */
	n_TASK_STATUS("N_TASK_STATUS"),
	/** 任务完成(操作)结果名称 */
	c_TASK_STATUS_NAME("C_TASK_STATUS_NAME"),
	/** 意见 */
	c_TASK_OPINIONS("C_TASK_OPINIONS"),

	modifier("C_UPDATE_BY"),

	modifyDate("C_UPDATE_TIME"),

	operator("C_CHECK_BY"),

	auditDate("C_CHECK_TIME"),

	auditState("N_CHECK_STATE"),

	/** 提交人 */
	c_POST_USER("c_POST_USER"),

	/** 法人代码 */
	ogCode("ogCode"),

	/** 功能代码 */
	c_SYSFUN_CODE("c_SYSFUN_CODE"),

	/** 业务键 */
	c_BUSINESS_KEY("c_BUSINESS_KEY"),

	/** wherein专用 */
	businessKeys("c_BUSINESS_KEY"),

	/** 操作项 */
	c_SYSFUN_OPER("c_SYSFUN_OPER"),

	/** 任务等级 */
	n_PROCESS_DEGREE("n_PROCESS_DEGREE"),

	/** 任务标题 */
	c_PROCESS_THEME("c_PROCESS_THEME"),

	/** 开始日期 */
	beginDate("beginDate"),

	/** 结束日期 */
	endDate("endDate"),

	/** 锁定 */
	lockStatus("lockStatus"),

	c_PROCESS_DEF_CODE("c_PROCESS_DEF_CODE"),

	funCode("funCode"),

	c_TASK_NAME("c_TASK_NAME"),

	c_HANDLE_RESULT("c_HANDLE_RESULT"),

	c_REASON("c_REASON");

	private String value;

	ScheduleTaskColumnName(String value) {
		this.value = value;
	}

	/**
	 * Returns the column string passed to the constructor, e.g. modifier.toString() gives
	 * "C_UPDATE_BY", and both businessKeys and c_BUSINESS_KEY give "c_BUSINESS_KEY".
	 */
	public String toString() {
		return value.toString();
	}

}
