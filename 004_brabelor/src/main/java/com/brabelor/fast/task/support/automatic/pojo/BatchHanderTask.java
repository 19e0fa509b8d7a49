/*
 * Carries one batch handler task record as plain strings: port codes, port name and type, a tree
 * code, task and instance ids, task and operation status, operation time, a variable name and
 * value, operation description, explanation and user, and process and root process names. Each
 * field has its own setter. Only the port code, task status, operation status, task instance id
 * and operation time have getters.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class BatchHanderTask extends BasePojo {
	private String C_PORT_CODE;
	private String TaskId;
	private String TaskName;
	private String TaskStatus;
	private String OperStatus;
	private String InstanceId;
	private String TaskInstanceId;
	/**
	 * OperTime is a string, not a date, so no format or ordering is enforced here; comparing two
	 * times depends on how the callers format them.
	 */
	private String OperTime;
	private String VarName;
	private String VarValue;
	private String OperDesc;
	private String OperExplain;
	private String OperUser;
	private String ProcessName;
	private String RootProcessName;
	private String C_PORT_NAME;
	private String C_PORT_CODE_P;
	private String PortType;
	private String C_TREE_CODE;

	/**
	 * Fixed at 1, so Java serialization treats instances written before and after a field change
	 * as the same class version.
	 */
	private static final long serialVersionUID = 1L;

	public void setC_PORT_CODE(String C_PORT_CODE) {
		this.C_PORT_CODE = C_PORT_CODE;
	}

	public void setTaskId(String TaskId) {
		this.TaskId = TaskId;
	}

	public void setTaskName(String TaskName) {
		this.TaskName = TaskName;
	}

	public void setTaskStatus(String TaskStatus) {
		this.TaskStatus = TaskStatus;
	}

	public void setOperStatus(String OperStatus) {
		this.OperStatus = OperStatus;
	}

	public void setInstanceId(String InstanceId) {
		this.InstanceId = InstanceId;
	}

	public void setTaskInstanceId(String TaskInstanceId) {
		this.TaskInstanceId = TaskInstanceId;
	}

	public String getC_PORT_CODE() {
		return C_PORT_CODE;
	}

	public String getOperTime() {
		return OperTime;
	}

	public void setOperTime(String OperTime) {
		this.OperTime = OperTime;
	}

	public void setVarName(String VarName) {
		this.VarName = VarName;
	}

	public void setVarValue(String VarValue) {
		this.VarValue = VarValue;
	}

	public void setOperDesc(String OperDesc) {
		this.OperDesc = OperDesc;
	}

	public void setOperExplain(String OperExplain) {
		this.OperExplain = OperExplain;
	}

	public void setOperUser(String OperUser) {
		this.OperUser = OperUser;
	}

	public String getTaskStatus() {
		return TaskStatus;
	}

	public String getOperStatus() {
		return OperStatus;
	}

	public void setProcessName(String ProcessName) {
		this.ProcessName = ProcessName;
	}

	public void setRootProcessName(String RootProcessName) {
		this.RootProcessName = RootProcessName;
	}

	public String getTaskInstanceId() {
		return TaskInstanceId;
	}

	public void setC_PORT_NAME(String C_PORT_NAME) {
		this.C_PORT_NAME = C_PORT_NAME;
	}

	public void setC_PORT_CODE_P(String C_PORT_CODE_P) {
		this.C_PORT_CODE_P = C_PORT_CODE_P;
	}

	public void setPortType(String PortType) {
		this.PortType = PortType;
	}

	public void setC_TREE_CODE(String C_TREE_CODE) {
		this.C_TREE_CODE = C_TREE_CODE;
	}
}
