/*
 * Maps each process task property to its column name. toString returns that column text, so taskId
 * prints as C_TASK_ID, which AutoProcessTaskSqlBuilder appends directly into its WHERE clauses.
 */
package com.brabelor.fast.task.automatic.process.task.dao;

public enum AutoProcessTaskColumnName {
	id("C_IDEN"),
	taskId("C_TASK_ID"),
	processCode("C_PROCESS_CODE"),
	taskCode("C_TASK_CODE"),
	executeUser("C_EXEC_USER"),
	itemAuditFlag("N_ITEM_AUDIT_FLAG"),
	postUser("C_POST_USER"),
	taskWaitFlag("N_TASK_WATI_FLAG"),
	taskTag("C_TASK_TAG"),
	menuCode("C_MENU_CODE"),
	monitorNodeFlag("C_MONITOR_NODE_FLAG"),
	exeDateTo("C_EXE_DATE_TO"),
	exeDateFrom("C_EXE_DATE_FROM"),
	taskOvertime("C_TASK_OVERTIME"),
	taskDetail("C_TASK_DETAIL"),
	taskName("C_TASK_NAME"),
	messageMatchType("N_MESSAGE_MATCH_TYPE"),
	n_EXE_DATE_FROM_OFFSET("N_EXE_DATE_FROM_OFFSET"),
	n_EXE_DATE_TO_OFFSET("N_EXE_DATE_TO_OFFSET"),
	c_IS_SET_GLOAB_PARAM("C_IS_SET_GLOAB_PARAM");
	
	private String value;
	
	private AutoProcessTaskColumnName(String value){
		this.value = value;
	}
	
    public String toString(){
        return value.toString();
    }
}
