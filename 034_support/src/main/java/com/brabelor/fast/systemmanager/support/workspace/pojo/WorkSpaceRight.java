/*
 * Lists the posts and users holding rights to a workspace, keyed by the workspace code, in the
 * same shape WorkSpacePlanRight uses for plans.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class WorkSpaceRight extends BasePojo{
	private static final long serialVersionUID = 1L;
	private String c_WK_CODE;
	/**
	 * Both lists start null, and the setters store the caller's list itself, so later edits to it
	 * show here.
	 */
	private List<String> c_RIGHT_POST;
	private List<String> c_RIGHT_USER;
	
	public String getC_WK_CODE() {
		return c_WK_CODE;
	}
	public void setC_WK_CODE(String c_WK_CODE) {
		this.c_WK_CODE = c_WK_CODE;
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
