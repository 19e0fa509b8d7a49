/*
 * Holds String fields named for task execution, state, results and errors as a mutable bean:
 * process and task identifiers, instance ids, result code and message, an error description and
 * flags. Each private field has a plain getter and setter passing the value through unchanged, and
 * no field is derived from another.
 */
package com.brabelor.fast.task.support.automatic.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoTaskExeResult extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * C_HANDLER_RESULT, resultCode and resultMsg are three independent fields; setting one leaves
	 * the others as they were.
	 */
	private String C_HANDLER_RESULT;
	private String C_INTERFACE;
	/**
	 * C_STATE is free text; no allowed set of states is enforced here.
	 */
	private String C_STATE;
	private String enableType;
	/**
	 * errorDesc may be set while resultCode stays null, or the reverse, since the two are not
	 * linked.
	 */
	private String errorDesc;
	private String paramValue;
	/**
	 * procInstId and procMainInstId are separate; nothing checks that they differ or match.
	 */
	private String procInstId;
	private String procMainInstId;
	private String processCode;
	private String resultCode;
	private String resultMsg;
	private String skipFlag;
	/**
	 * taskFullPath is a plain String; nothing here splits it or checks it against taskId.
	 */
	private String taskFullPath;
	private String taskId;
	private String taskInstId;
	/**
	 * updateDate and updateTime are stored separately as text, with no format check.
	 */
	private String updateDate;
	private String updateTime;
	/**
	 * visibaleType and enableType are Strings, so an unset one reads as null rather than a
	 * default.
	 */
	private String visibaleType;

	public String getC_HANDLER_RESULT() {
		return C_HANDLER_RESULT;
	}

	public void setC_HANDLER_RESULT(String C_HANDLER_RESULT) {
		this.C_HANDLER_RESULT = C_HANDLER_RESULT;
	}

	public String getC_INTERFACE() {
		return C_INTERFACE;
	}

	public void setC_INTERFACE(String C_INTERFACE) {
		this.C_INTERFACE = C_INTERFACE;
	}

	public String getC_STATE() {
		return C_STATE;
	}

	public void setC_STATE(String C_STATE) {
		this.C_STATE = C_STATE;
	}

	public String getEnableType() {
		return enableType;
	}

	public void setEnableType(String enableType) {
		this.enableType = enableType;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}

	public String getProcMainInstId() {
		return procMainInstId;
	}

	public void setProcMainInstId(String procMainInstId) {
		this.procMainInstId = procMainInstId;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getSkipFlag() {
		return skipFlag;
	}

	public void setSkipFlag(String skipFlag) {
		this.skipFlag = skipFlag;
	}

	public String getTaskFullPath() {
		return taskFullPath;
	}

	public void setTaskFullPath(String taskFullPath) {
		this.taskFullPath = taskFullPath;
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

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getVisibaleType() {
		return visibaleType;
	}

	/**
	 * Stores the argument as given, null included.
	 */
	public void setVisibaleType(String visibaleType) {
		this.visibaleType = visibaleType;
	}


}
