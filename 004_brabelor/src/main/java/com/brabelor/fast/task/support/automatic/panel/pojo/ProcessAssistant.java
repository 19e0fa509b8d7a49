/*
 * Holds text fields about one task instance: who applied and with what reason, who operated and
 * with what reason, the task code, name and status, the process name, the root process code and
 * name, the port code, the module and a run time. Every field is a String with a plain getter and
 * setter, and nothing here checks, converts or links the values.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ProcessAssistant extends BasePojo {

	/**
	 * The id is pinned to 1, so the serialized form does not depend on a computed class hash.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * applyUser and applyReason sit beside operUser and operReason as two separate user-and-reason
	 * pairs; nothing here requires either pair to be filled.
	 */
	private String applyReason;
	private String applyUser;
	private String belongModule;
	private String instanceId;
	private String operReason;
	private String operUser;
	private String portCode;
	private String processName;
	/**
	 * rootProcessCode and rootProcessName are stored apart from processName, and there is no field
	 * for the process's own code, only for the root's.
	 */
	private String rootProcessCode;
	private String rootProcessName;
	/**
	 * runTime is text, not a number or date, so any arithmetic or sorting on it needs parsing
	 * first.
	 */
	private String runTime;
	private String taskCode;
	/**
	 * taskInstanceId and instanceId are separate fields, so the task-level id and the
	 * instance-level id travel side by side.
	 */
	private String taskInstanceId;
	private String taskName;
	/**
	 * taskStatus is a free string whose allowed values this class does not limit.
	 */
	private String taskStatus;

	public String getApplyReason() {
		return applyReason;
	}

	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}

	public String getApplyUser() {
		return applyUser;
	}

	public void setApplyUser(String applyUser) {
		this.applyUser = applyUser;
	}

	public String getBelongModule() {
		return belongModule;
	}

	public void setBelongModule(String belongModule) {
		this.belongModule = belongModule;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}

	public String getOperReason() {
		return operReason;
	}

	public void setOperReason(String operReason) {
		this.operReason = operReason;
	}

	public String getOperUser() {
		return operUser;
	}

	public void setOperUser(String operUser) {
		this.operUser = operUser;
	}

	public String getPortCode() {
		return portCode;
	}

	public void setPortCode(String portCode) {
		this.portCode = portCode;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getRootProcessCode() {
		return rootProcessCode;
	}

	public void setRootProcessCode(String rootProcessCode) {
		this.rootProcessCode = rootProcessCode;
	}

	public String getRootProcessName() {
		return rootProcessName;
	}

	public void setRootProcessName(String rootProcessName) {
		this.rootProcessName = rootProcessName;
	}

	public String getRunTime() {
		return runTime;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getTaskInstanceId() {
		return taskInstanceId;
	}

	public void setTaskInstanceId(String taskInstanceId) {
		this.taskInstanceId = taskInstanceId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}


}
