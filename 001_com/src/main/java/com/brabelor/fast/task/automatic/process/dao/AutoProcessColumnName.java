/*
 * Maps each automatic-process field to its database column name, so callers can use a constant
 * wherever a column name string is needed.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum AutoProcessColumnName {
	id("C_IDEN"),
	processCode("C_PROCESS_CODE"),
	processName("C_PROCESS_NAME"),
	hdayCode("C_HDAY_CODE"),
	daysOffset("N_DAYS_OFFSET"),
	userCode("C_USER_CODE"),
	updateTime("D_UPDATE_TIME"),
	startType("N_START_TYPE"),
	instanceType("N_INSTANCE_TYPE"),
	dataType("C_DATA_TYPE"),
	c_STATUS("C_STATUS"),
	c_PLAN_CODE("C_PLAN_CODE"),
	n_SCHEDULE_ENABLE("N_SCHEDULE_ENABLE"),
	msgTriggerFlag("C_MSG_TRIGGER_FLAG"),
    exeUser("C_EXECUTE_USER"),
    isDealHdayBusi("C_DEAL_HDAY_BUSI"),
    monitor("C_MONITOR"),
    c_PROCESS_CODE_NOVERSION("C_PROCESS_CODE_NOVERSION"),
    otDayCode("C_OTDAY_CODE"),
    n_LATERST_FLAG("n_LATERST_FLAG"),
    //流程分组编号
    processGroupCode("C_PROCESS_GROUP_CODE"),
    //是否子流程
    subProcFlag("c_subProc_flag"),
    //同分组流程排序
    sortIndex("n_sort_index"),
    //是否设置全局参数
    c_IS_SET_GLOAB_PARAM("C_IS_SET_GLOAB_PARAM"),
    //组合群级别
    port_Level("port_level");
	
	/**
	 * Column name given by each constant, kept in exactly the case written, so lower- and
	 * mixed-case names stay as they are.
	 */
	private String value;
	private AutoProcessColumnName(String value){
		this.value = value;
	}
	
	public String getValue(){
		return value;
	}
	
	/**
	 * Returns the column name rather than the constant name, so id prints as C_IDEN; name() still
	 * gives the constant name.
	 */
	public String toString(){
		return this.value.toString();
	}
}
