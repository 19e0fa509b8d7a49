/*
 * Carries the status of one task instance within a process instance: the task instance id, the
 * node key it ran for, and a status text.
 */
package com.brabelor.uco.workflow.support.wf.designer.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class NodeStatus extends BaseBean {
	private String TaskInstId;
	private String C_NODE_KEY;
	/**
	 * Set to "running", "completed" or a task's delete reason by ProcMonitorService.
	 */
	private String C_STATUS;

	private static final long serialVersionUID = 1L;

	public String getTaskInstId() {
		return TaskInstId;
	}

	public String getC_NODE_KEY() {
		return C_NODE_KEY;
	}

	public String getC_STATUS() {
		return C_STATUS;
	}

	public void setTaskInstId(String TaskInstId) {
		this.TaskInstId = TaskInstId;
	}

	public void setC_NODE_KEY(String C_NODE_KEY) {
		this.C_NODE_KEY = C_NODE_KEY;
	}

	public void setC_STATUS(String C_STATUS) {
		this.C_STATUS = C_STATUS;
	}
}
