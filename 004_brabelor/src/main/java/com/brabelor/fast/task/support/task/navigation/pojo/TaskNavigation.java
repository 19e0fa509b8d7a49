/*
 * Carries user code, navigation data and text, plan code and process code on top of BasePojo. All
 * five strings start empty, so a new instance returns no null from its getters.
 */
package com.brabelor.fast.task.support.task.navigation.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class TaskNavigation extends BasePojo {
	private static final long serialVersionUID = 5952675798620754131L;
	private String c_USER_CODE="";
	private String c_NAV_DATA="";
	private String c_PLAN_CODE = "";
	private String c_PROCESS_CODE = "";
	public String getC_PLAN_CODE() {
		return c_PLAN_CODE;
	}
	public void setC_PLAN_CODE(String c_PLAN_CODE) {
		this.c_PLAN_CODE = c_PLAN_CODE;
	}
	public String getC_PROCESS_CODE() {
		return c_PROCESS_CODE;
	}
	public void setC_PROCESS_CODE(String c_PROCESS_CODE) {
		this.c_PROCESS_CODE = c_PROCESS_CODE;
	}
	/**
	 * Declared after the plan and process accessors, yet it starts empty like the rest.
	 */
	private String c_NAV_TEXT="";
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
	public String getC_NAV_TEXT() {
		return c_NAV_TEXT;
	}
	public void setC_NAV_TEXT(String c_NAV_TEXT) {
		this.c_NAV_TEXT = c_NAV_TEXT;
	}

}
