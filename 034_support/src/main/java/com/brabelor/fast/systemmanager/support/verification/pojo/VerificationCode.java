/*
 * Data holder for one verification code: a key that identifies it, the code value and a time
 * value, all kept as strings.
 */
package com.brabelor.fast.systemmanager.support.verification.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class VerificationCode extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_KEY;

	private String c_VERIFI_CODE;

	private String n_TIME;

	/**
	 * The key starts as an empty string rather than null; the code and time stay null until set.
	 */
	public VerificationCode() {
		super();
		this.c_KEY = "";
	}

	public String getC_KEY() {
		return c_KEY;
	}

	public void setC_KEY(String c_KEY) {
		this.c_KEY = c_KEY;
	}

	public String getC_VERIFI_CODE() {
		return c_VERIFI_CODE;
	}

	public void setC_VERIFI_CODE(String c_VERIFI_CODE) {
		this.c_VERIFI_CODE = c_VERIFI_CODE;
	}

	public String getN_TIME() {
		return n_TIME;
	}

	public void setN_TIME(String n_TIME) {
		this.n_TIME = n_TIME;
	}

}
