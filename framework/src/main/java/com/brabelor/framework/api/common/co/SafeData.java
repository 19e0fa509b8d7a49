package com.brabelor.framework.api.common.co;

/** A function whose data is kept safe. */
public class SafeData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_FUN_CODE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}
}
