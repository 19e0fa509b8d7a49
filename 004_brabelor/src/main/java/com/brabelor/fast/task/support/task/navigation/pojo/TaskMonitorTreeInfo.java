/*
 * Adds navigation text, user code, navigation data and plan code to ProcessMonitorInfo. Each
 * starts as an empty string, so its getter returns "" rather than null until a setter changes it.
 */
package com.brabelor.fast.task.support.task.navigation.pojo;

import com.brabelor.uco.workflow.support.wf.monitor.pojo.ProcessMonitorInfo;

public class TaskMonitorTreeInfo extends ProcessMonitorInfo {
	private static final long serialVersionUID = 1L;
	private String c_NAV_TEXT="";
	private String c_USER_CODE="";
	private String c_NAV_DATA="";
	public String getC_NAV_TEXT() {
		return c_NAV_TEXT;
	}
	public void setC_NAV_TEXT(String c_NAV_TEXT) {
		this.c_NAV_TEXT = c_NAV_TEXT;
	}
	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public String getC_NAV_DATA() {
		return c_NAV_DATA;
	}
	public void setC_NAV_DATA(String c_NAV_DATA) {
		this.c_NAV_DATA = c_NAV_DATA;
	}
	
	/**
	 * Declared apart from the other fields, but it takes the same empty-string default.
	 */
	private String c_PLAN_CODE = "";
	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}
	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}

}
