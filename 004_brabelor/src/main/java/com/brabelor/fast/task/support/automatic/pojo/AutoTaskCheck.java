/*
 * Holds a checkRule and checkType together with group, interface, process and task codes as a
 * mutable bean whose getters and setters pass values through unchanged.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoTaskCheck extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * checkRule is opaque text here; this class never evaluates it, and checkType is not checked
	 * against it.
	 */
	private String checkRule;
	private String checkType;
	private String groupCode;
	private String interfaceCode;
	private String processCode;
	private String taskId;

	public String getCheckRule() {
		return checkRule;
	}

	public void setCheckRule(String checkRule) {
		this.checkRule = checkRule;
	}

	public String getCheckType() {
		return checkType;
	}

	public void setCheckType(String checkType) {
		this.checkType = checkType;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getInterfaceCode() {
		return interfaceCode;
	}

	public void setInterfaceCode(String interfaceCode) {
		this.interfaceCode = interfaceCode;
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

	/**
	 * Accepts null; an unset taskId reads back as null.
	 */
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}


}
