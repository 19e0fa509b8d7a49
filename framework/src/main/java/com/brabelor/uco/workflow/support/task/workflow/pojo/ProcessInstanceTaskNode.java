/*
 * Holds four string ids as a BaseBean: execution id, process instance id, task id and task
 * instance id, with a getter and setter for each.
 */
package com.brabelor.uco.workflow.support.task.workflow.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class ProcessInstanceTaskNode extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * None of the ids has an initialiser, so each starts null, and setters store values without
	 * any check.
	 */
	private String executionId;
	private String procInstId;
	private String taskId;
	private String taskInstId;

	public String getExecutionId() {
		return executionId;
	}

	public void setExecutionId(String executionId) {
		this.executionId = executionId;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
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


}
