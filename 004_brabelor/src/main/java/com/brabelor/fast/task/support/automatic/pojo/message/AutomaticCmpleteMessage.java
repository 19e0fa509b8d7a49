/*
 * Carries a process code, an exec type, a date and a process instance id. Each is a plain String
 * that starts as null and is filled through its setter.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

public class AutomaticCmpleteMessage {
	/**
	 * 流程编号
	 */
	private String processCode;
	
	private String c_EXEC_TYPE;

	/**
	 * The date is kept as text, not a parsed date type, so its format is whatever the setter was
	 * given.
	 */
	private String date;

	private String procInstId;

	public String getProcInstId() {
		return procInstId;
	}

	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}
	
	public String getProcessCode() {
		return processCode;
	}

	public void setProcessCode(String processCode) {
		this.processCode = processCode;
	}

	public String getC_EXEC_TYPE() {
		return c_EXEC_TYPE;
	}

	public void setC_EXEC_TYPE(String c_EXEC_TYPE) {
		this.c_EXEC_TYPE = c_EXEC_TYPE;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return "AutomaticCmpleteMessage [processCode=" + processCode + ", c_EXEC_TYPE=" + c_EXEC_TYPE + ", date=" + date
				+ "]";
	}
	
	
	
	
}
