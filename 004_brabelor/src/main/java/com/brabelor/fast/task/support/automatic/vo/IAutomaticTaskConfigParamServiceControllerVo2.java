/*
 * Holds the same seven fields with the same types and accessors as
 * IAutomaticTaskConfigParamServiceControllerVo, each as a plain property with no checks.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.Date;
import java.util.List;

public class IAutomaticTaskConfigParamServiceControllerVo2 {

	private Date date;
	/**
	 * grpIntList is stored and returned by reference, so the caller's list and this bean's list
	 * are one and the same.
	 */
	private List<String> grpIntList;
	private String processCode;
	private String processInstantId;
	private String taskId;
	private String taskInstantId;
	/**
	 * Keeping the accessors as getcType and setcType keeps the bean property named cType; getCType
	 * would make it CType.
	 */
	private String cType;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public List<String> getGrpIntList() {
		return grpIntList;
	}

	public void setGrpIntList(List<String> grpIntList) {
		this.grpIntList = grpIntList;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessInstantId() {
		return processInstantId;
	}

	public void setProcessInstantId(String processInstantId) {
		this.processInstantId = processInstantId;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskInstantId() {
		return taskInstantId;
	}

	public void setTaskInstantId(String taskInstantId) {
		this.taskInstantId = taskInstantId;
	}

	public String getcType() {
		return cType;
	}

	public void setcType(String cType) {
		this.cType = cType;
	}


}
