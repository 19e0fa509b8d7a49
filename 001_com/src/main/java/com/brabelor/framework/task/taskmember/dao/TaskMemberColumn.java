/*
 * Maps each column of the task member table to its database name, which toString returns for use
 * when SQL text is built.
 */
package com.brabelor.framework.task.taskmember.dao;

public enum TaskMemberColumn {
	c_IDEN("C_IDEN")
	    , c_TASK_ID("C_TASK_ID")
	    , c_POST_CODE("C_POST_CODE")
	    , c_USER_CODE("C_USER_CODE")
	    , d_RECEIVE_TIME("D_RECEIVE_TIME")
	    , n_OPER_FLAG("N_OPER_FLAG");

	private String v;

	TaskMemberColumn(String v) {
		this.v = v;
	}

	@Override
	public String toString() {
		return v.toString();
	}
}
