/*
 * Holds one task instance's run details as strings: start and end time, status, duration,
 * executing user, operation log, process instance id, process code, task id, task instance id and
 * task name. Every field has a plain getter and setter and starts out null.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.Date;

public class TaskInstant extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Times and duration are strings, not dates or numbers, and nothing ties duration to the gap
	 * between C_START_TIME and C_END_TIME, so callers must keep the three consistent.
	 */
	private String C_END_TIME;
	private String C_START_TIME;
	private String C_STATUS;
	private String duration;
	private String executeUser;
	private String operLog;
	/**
	 * Kept apart from taskInstId; the REST routes address a task run by a process instance id and
	 * a task instance id together.
	 */
	private String procInstId;
	private String processCode;
	private String taskId;
	private String taskInstId;
	private String taskName;

	public String getC_END_TIME() {
		return C_END_TIME;
	}

	public void setC_END_TIME(String C_END_TIME) {
		this.C_END_TIME = C_END_TIME;
	}

	public String getC_START_TIME() {
		return C_START_TIME;
	}

	public void setC_START_TIME(String C_START_TIME) {
		this.C_START_TIME = C_START_TIME;
	}

	public String getC_STATUS() {
		return C_STATUS;
	}

	public void setC_STATUS(String C_STATUS) {
		this.C_STATUS = C_STATUS;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getExecuteUser() {
		return executeUser;
	}

	public void setExecuteUser(String executeUser) {
		this.executeUser = executeUser;
	}

	public String getOperLog() {
		return operLog;
	}

	public void setOperLog(String operLog) {
		this.operLog = operLog;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskInstId() {
		return taskInstId;
	}

	public void setTaskInstId(String taskInstId) {
		this.taskInstId = taskInstId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}


}
