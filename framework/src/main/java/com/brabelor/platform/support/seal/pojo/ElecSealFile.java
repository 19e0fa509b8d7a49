/*
 * Holds one seal image record: the seal's code, name, type and user, with the image itself kept in
 * c_IMG. It is the row type that the elec seal file data endpoints answer.
 */
package com.brabelor.platform.support.seal.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The elec seal file. */
public class ElecSealFile extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_SEAL_CODE;

	public String getC_SEAL_CODE() {
		return c_SEAL_CODE;
	}

	public void setC_SEAL_CODE(String c_SEAL_CODE) {
		this.c_SEAL_CODE = c_SEAL_CODE;
	}

	/**
	 * The image is kept as a String rather than bytes, so it travels through JSON as text.
	 */
	private String c_IMG;

	public String getC_IMG() {
		return c_IMG;
	}

	public void setC_IMG(String c_IMG) {
		this.c_IMG = c_IMG;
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
}
