/*
 * Lists which posts and which users hold rights to a plan, keyed by the plan code; both lists
 * start null and are stored by reference.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class WorkSpacePlanRight extends BasePojo {
	private static final long serialVersionUID = 1L;
	private String c_WK_PLAN_CODE;
	/**
	 * A null list and an empty list are separate states here, and this class treats neither
	 * specially.
	 */
	private List<String> c_RIGHT_POST;
	private List<String> c_RIGHT_USER;
	
	public String getC_WK_PLAN_CODE() {
		return c_WK_PLAN_CODE;
	}
	public void setC_WK_PLAN_CODE(String c_WK_PLAN_CODE) {
		this.c_WK_PLAN_CODE = c_WK_PLAN_CODE;
	}
	public List<String> getC_RIGHT_POST() {
		return c_RIGHT_POST;
	}
	public void setC_RIGHT_POST(List<String> c_RIGHT_POST) {
		this.c_RIGHT_POST = c_RIGHT_POST;
	}
	public List<String> getC_RIGHT_USER() {
		return c_RIGHT_USER;
	}
	public void setC_RIGHT_USER(List<String> c_RIGHT_USER) {
		this.c_RIGHT_USER = c_RIGHT_USER;
	}
	
	
	
	
	

}
