/*
 * Holds one pop-up reminder as plain strings: an execution time, a function code and name, the
 * message detail, a read status, and the task's id and name. Every field has a plain getter and
 * setter with no checks, so null and empty values pass through unchanged.
 */
package com.brabelor.framework.api.task.pojo.task;

import com.brabelor.framework.api.common.co.BasePojo;

public class PopupRemindMsgPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The execution time is kept as text, not a Date; this class neither parses nor checks its
	 * format, so any comparing or sorting by it is textual.
	 */
	private String C_EXEC_TIME;
	private String C_FUN_CODE;
	private String C_FUN_NAME;
	private String C_MES_DETAIL;
	private String C_READ_STATUS;
	private String C_TASK_ID;
	private String C_TASK_NAME;

	public String getC_EXEC_TIME() {
		return C_EXEC_TIME;
	}

	public void setC_EXEC_TIME(String C_EXEC_TIME) {
		this.C_EXEC_TIME = C_EXEC_TIME;
	}

	public String getC_FUN_CODE() {
		return C_FUN_CODE;
	}

	public void setC_FUN_CODE(String C_FUN_CODE) {
		this.C_FUN_CODE = C_FUN_CODE;
	}

	public String getC_FUN_NAME() {
		return C_FUN_NAME;
	}

	public void setC_FUN_NAME(String C_FUN_NAME) {
		this.C_FUN_NAME = C_FUN_NAME;
	}

	public String getC_MES_DETAIL() {
		return C_MES_DETAIL;
	}

	public void setC_MES_DETAIL(String C_MES_DETAIL) {
		this.C_MES_DETAIL = C_MES_DETAIL;
	}

	public String getC_READ_STATUS() {
		return C_READ_STATUS;
	}

	public void setC_READ_STATUS(String C_READ_STATUS) {
		this.C_READ_STATUS = C_READ_STATUS;
	}

	public String getC_TASK_ID() {
		return C_TASK_ID;
	}

	public void setC_TASK_ID(String C_TASK_ID) {
		this.C_TASK_ID = C_TASK_ID;
	}

	public String getC_TASK_NAME() {
		return C_TASK_NAME;
	}

	public void setC_TASK_NAME(String C_TASK_NAME) {
		this.C_TASK_NAME = C_TASK_NAME;
	}


}
