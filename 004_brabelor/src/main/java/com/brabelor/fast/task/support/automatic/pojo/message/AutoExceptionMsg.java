/*
 * Pairs a process instance id with an error message text. Both start as null, and toString renders
 * a null field as the word null.
 */
package com.brabelor.fast.task.support.automatic.pojo.message;

public class AutoExceptionMsg {

	private String procInstId;
	private String errMsg;
	public String getProcInstId() {
		return procInstId;
	}
	public void setProcInstId(String procInstId) {
		this.procInstId = procInstId;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	@Override
	public String toString() {
		return "AutoExceptionMsg [procInstId=" + procInstId + ", errMsg=" + errMsg + "]";
	}
	
	
}
