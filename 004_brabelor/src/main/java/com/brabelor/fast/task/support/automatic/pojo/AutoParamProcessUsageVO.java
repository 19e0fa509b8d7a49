/*
 * Holds a flat row of String values named for a process, a node, a line and a parameter as a
 * mutable bean, with each getter and setter passing its value through unchanged. No field is
 * derived from another and nothing is validated.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoParamProcessUsageVO extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as raw text; no structure is parsed from it in this class.
	 */
	private String extendInfo;
	private String lineCode;
	private String lineName;
	private String nodeCode;
	private String nodeName;
	private String paramCode;
	private String paramValue;
	/**
	 * paramValue, paramValueClob and paramValueP are three independent Strings; nothing here
	 * chooses between them, so a reader that wants a fallback from one to another must do it
	 * itself.
	 */
	private String paramValueClob;
	private String paramValueP;
	/**
	 * processCode and processName are set separately and not kept in step.
	 */
	private String processCode;
	private String processName;
	private String processType;
	/**
	 * A String flag with no fixed set of values here; unset reads as null.
	 */
	private String subProcFlag;
	private String taskId;

	public String getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamValueClob() {
		return paramValueClob;
	}

	public void setParamValueClob(String paramValueClob) {
		this.paramValueClob = paramValueClob;
	}

	public String getParamValueP() {
		return paramValueP;
	}

	public void setParamValueP(String paramValueP) {
		this.paramValueP = paramValueP;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getSubProcFlag() {
		return subProcFlag;
	}

	public void setSubProcFlag(String subProcFlag) {
		this.subProcFlag = subProcFlag;
	}

	public String getTaskId() {
		return taskId;
	}

	/**
	 * Stores the id as given, null included.
	 */
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}


}
