/*
 * Carries one user task summary row as seven String fields with plain accessors. Unlike
 * UserTaskDetail, it does not extend BasePojo and declares no serialVersionUID.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

public class UserTaskPojo {
	
	private String c_PROCESS_CODE;
	private String c_INSTANCE_NAME;
	/**
	 * This field is kept apart from c_PROCESS_CODE, and nothing here derives one from the other,
	 * so the caller must set both.
	 */
	private String c_PROCESS_CODE_NOVERSION;
	private String c_NODE_CODE;
	private String c_NODE_NAME;
	/**
	 * The count is held as a String, so a caller that needs a number must parse it and handle null
	 * or non-numeric text itself.
	 */
	private String c_COUNT;
	/**
	 * startType has no c_ prefix, so its accessors are getStartType and setStartType.
	 */
	private String startType;
	
	
	public String getStartType() {
		return startType;
	}
	public void setStartType(String startType) {
		this.startType = startType;
	}
	
	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}
	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}
	
	public String getC_INSTANCE_NAME() {
		return c_INSTANCE_NAME;
	}
	
	
	public void setC_INSTANCE_NAME(String c_INSTANCE_NAME) {
		this.c_INSTANCE_NAME = c_INSTANCE_NAME;
	}
	public String getC_PROCESS_CODE_NOVERSION() {
		return c_PROCESS_CODE_NOVERSION;
	}
	public void setC_PROCESS_CODE_NOVERSION(String c_PROCESS_CODE_NOVERSION) {
		this.c_PROCESS_CODE_NOVERSION = c_PROCESS_CODE_NOVERSION;
	}
	public String getC_NODE_CODE() {
		return c_NODE_CODE;
	}
	public void setC_NODE_CODE(String c_NODE_CODE) {
		this.c_NODE_CODE = c_NODE_CODE;
	}
	public String getC_NODE_NAME() {
		return c_NODE_NAME;
	}
	public void setC_NODE_NAME(String c_NODE_NAME) {
		this.c_NODE_NAME = c_NODE_NAME;
	}
	public String getC_COUNT() {
		return c_COUNT;
	}
	public void setC_COUNT(String c_COUNT) {
		this.c_COUNT = c_COUNT;
	}
	
	
	
	
}
