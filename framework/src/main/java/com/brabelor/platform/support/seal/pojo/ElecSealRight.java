/*
 * Holds one seal right: the seal's code, name, type and user, plus c_SEAL_PWD, a business type,
 * and the two strings c_NOPSD_USER and c_NOPSD_POST. It is what the seal-right lookups answer and
 * the bean that CheckSealPwdVo carries to the password check.
 */
package com.brabelor.platform.support.seal.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The elec seal right. */
public class ElecSealRight extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_SEAL_CODE;

	public String getC_SEAL_CODE() {
		return c_SEAL_CODE;
	}

	public void setC_SEAL_CODE(String c_SEAL_CODE) {
		this.c_SEAL_CODE = c_SEAL_CODE;
	}

	private String c_SEAL_NAME;

	public String getC_SEAL_NAME() {
		return c_SEAL_NAME;
	}

	public void setC_SEAL_NAME(String c_SEAL_NAME) {
		this.c_SEAL_NAME = c_SEAL_NAME;
	}

	private String c_SEAL_TYPE;

	public String getC_SEAL_TYPE() {
		return c_SEAL_TYPE;
	}

	public void setC_SEAL_TYPE(String c_SEAL_TYPE) {
		this.c_SEAL_TYPE = c_SEAL_TYPE;
	}

	private String c_SEAL_USER;

	public String getC_SEAL_USER() {
		return c_SEAL_USER;
	}

	public void setC_SEAL_USER(String c_SEAL_USER) {
		this.c_SEAL_USER = c_SEAL_USER;
	}

	private String c_SEAL_PWD;

	public String getC_SEAL_PWD() {
		return c_SEAL_PWD;
	}

	public void setC_SEAL_PWD(String c_SEAL_PWD) {
		this.c_SEAL_PWD = c_SEAL_PWD;
	}

	private String c_BUSS_TYPE;

	public String getC_BUSS_TYPE() {
		return c_BUSS_TYPE;
	}

	public void setC_BUSS_TYPE(String c_BUSS_TYPE) {
		this.c_BUSS_TYPE = c_BUSS_TYPE;
	}

	/**
	 * Both c_NOPSD fields are plain strings, and this class does no parsing or splitting of their
	 * content.
	 */
	private String c_NOPSD_USER;

	public String getC_NOPSD_USER() {
		return c_NOPSD_USER;
	}

	public void setC_NOPSD_USER(String c_NOPSD_USER) {
		this.c_NOPSD_USER = c_NOPSD_USER;
	}

	private String c_NOPSD_POST;

	public String getC_NOPSD_POST() {
		return c_NOPSD_POST;
	}

	public void setC_NOPSD_POST(String c_NOPSD_POST) {
		this.c_NOPSD_POST = c_NOPSD_POST;
	}
}
