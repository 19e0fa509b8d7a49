/*
 * Holds one user code, post code and function code as plain strings with getters and setters, and
 * applies no logic or checks.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 用户岗位功能授权
 */
public class Authorization extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * All three fields start null and are set independently, so an instance may hold only part of
	 * the triple.
	 */
	private String c_USER_CODE;
	private String c_POST_CODE;
	private String c_FUN_CODE;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
}
