/*
 * Places one workspace within a plan: an id, the plan code, the workspace code, its position, its
 * span and a settings string.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class WorkSpacePlanDetail extends BasePojo {
	private static final long serialVersionUID = 7125394019947779901L;
	private String c_WK_ID;
	private String c_WK_PLAN_CODE;
	private String c_WK_CODE;
	/**
	 * Position and span are stored as strings and nothing here parses them, so this class accepts
	 * any text for them.
	 */
	private String c_WK_POSITION;
	private String c_WK_SPAN;
	/**
	 * The settings parameters are kept as one opaque string that this class neither parses nor
	 * validates.
	 */
	private String c_Setting_Params;
	
	public String getC_Setting_Params() {
		return c_Setting_Params;
	}

	public void setC_Setting_Params(String c_Setting_Params) {
		this.c_Setting_Params = c_Setting_Params;
	}

	public String getC_WK_SPAN() {
		return c_WK_SPAN;
	}

	public void setC_WK_SPAN(String c_WK_SPAN) {
		this.c_WK_SPAN = c_WK_SPAN;
	}

	public String getC_WK_ID() {
		return c_WK_ID;
	}

	public void setC_WK_ID(String c_WK_ID) {
		this.c_WK_ID = c_WK_ID;
	}

	public String getC_WK_PLAN_CODE() {
		return c_WK_PLAN_CODE;
	}

	public void setC_WK_PLAN_CODE(String c_WK_PLAN_CODE) {
		this.c_WK_PLAN_CODE = c_WK_PLAN_CODE;
	}

	public String getC_WK_CODE() {
		return c_WK_CODE;
	}

	public void setC_WK_CODE(String c_WK_CODE) {
		this.c_WK_CODE = c_WK_CODE;
	}

	public String getC_WK_POSITION() {
		return c_WK_POSITION;
	}

	public void setC_WK_POSITION(String c_WK_POSITION) {
		this.c_WK_POSITION = c_WK_POSITION;
	}

}
