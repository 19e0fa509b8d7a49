/*
 * Ties a user code to a function code and to the value in c_TR_CODE_R, on top of BasePojo's key
 * and audit columns. All three are strings that read null until set and are stored as given.
 */
package com.brabelor.framework.api.common.co;

/** A user's custom function settings. */
public class FunUserCustom extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_USER_CODE;

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	private String c_FUN_CODE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	private String c_TR_CODE_R;

	public String getC_TR_CODE_R() {
		return c_TR_CODE_R;
	}

	public void setC_TR_CODE_R(String c_TR_CODE_R) {
		this.c_TR_CODE_R = c_TR_CODE_R;
	}
}
