/*
 * Extends BasePojo with four String fields, c_WK_AU_CODE, c_POST_CODE, c_WK_CODE and
 * c_WK_POSITION, each with a plain getter and setter.
 */
package com.brabelor.fast.right.support.right.workspaceauthority.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 岗位的工作台权限
 */
public class WorkSpaceAuthority extends BasePojo {

	/**
	 * Fixed serialization version; if the class is serializable through BasePojo, changing this
	 * value stops previously serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;

	private String c_WK_AU_CODE;
	private String c_POST_CODE;
	private String c_WK_CODE;
	/**
	 * Kept as a String, so no parsing or ordering is applied to it here.
	 */
	private String c_WK_POSITION;

	public String getC_WK_AU_CODE() {
		return c_WK_AU_CODE;
	}

	public void setC_WK_AU_CODE(String c_WK_AU_CODE) {
		this.c_WK_AU_CODE = c_WK_AU_CODE;
	}

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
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
