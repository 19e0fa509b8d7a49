/*
 * Links a task instance id to its process instance id. It also holds a port, process and task
 * codes and a business date, all stored as plain strings with no parsing or checks.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class TaskInstance extends BasePojo {

	/**
	 * The field name starts with an upper-case P. Its setter assigns it without this because the
	 * parameter processInstId differs in case.
	 */
	private String ProcessInstId;
	private String taskInstanceId;
	private String port;
	private String processCode;
	private String bizDate;
	private String taskCode;

	public String getProcessInstId() {
		return ProcessInstId;
	}

	public void setProcessInstId(String processInstId) {
		ProcessInstId = processInstId;
	}

	public String getTaskInstanceId() {
		return taskInstanceId;
	}

	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getBizDate() {
		return bizDate;
	}

	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

}
