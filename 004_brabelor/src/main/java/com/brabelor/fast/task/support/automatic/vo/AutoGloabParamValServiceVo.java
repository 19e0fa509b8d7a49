/*
 * Plain bean that holds a list of parameter codes together with a parameter type, process code,
 * task code and the subPrcessTaskFlag String, each read and written through its own getter and
 * setter with no checks.
 */
package com.brabelor.fast.task.support.automatic.vo;

import java.util.List;

public class AutoGloabParamValServiceVo {

	/**
	 * The setter keeps the caller's list itself and the getter returns that same list, so a change
	 * made on either side shows through.
	 */
	private List<String> paramCodes;
	private String paramType;
	private String processCode;
	private String subPrcessTaskFlag;
	private String taskCode;

	public List<String> getParamCodes() {
		return paramCodes;
	}

	public void setParamCodes(List<String> paramCodes) {
		this.paramCodes = paramCodes;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getSubPrcessTaskFlag() {
		return subPrcessTaskFlag;
	}

	public void setSubPrcessTaskFlag(String subPrcessTaskFlag) {
		this.subPrcessTaskFlag = subPrcessTaskFlag;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}


}
