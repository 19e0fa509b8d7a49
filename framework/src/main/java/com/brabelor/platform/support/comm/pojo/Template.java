/*
 * Holds the fields of one template as text bean properties with plain getters and setters, on top
 * of BasePojo.
 */
package com.brabelor.platform.support.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The template. */
public class Template extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * JavaBeans introspection reads getC_TEMP_CODE as the property c_TEMP_CODE, because the second
	 * character '_' is not upper case, so bean tools and the field agree on each name here.
	 */
	private String c_TEMP_CODE;

	public String getC_TEMP_CODE() {
		return c_TEMP_CODE;
	}

	public void setC_TEMP_CODE(String c_TEMP_CODE) {
		this.c_TEMP_CODE = c_TEMP_CODE;
	}

	private String c_TEMP_SUFFIX;

	public String getC_TEMP_SUFFIX() {
		return c_TEMP_SUFFIX;
	}

	public void setC_TEMP_SUFFIX(String c_TEMP_SUFFIX) {
		this.c_TEMP_SUFFIX = c_TEMP_SUFFIX;
	}

	private String c_TEMP_NAME;

	public String getC_TEMP_NAME() {
		return c_TEMP_NAME;
	}

	public void setC_TEMP_NAME(String c_TEMP_NAME) {
		this.c_TEMP_NAME = c_TEMP_NAME;
	}

	/**
	 * The version is text, so versions compare as strings: 10 orders before 9.
	 */
	private String c_TEMP_VERSION;

	public String getC_TEMP_VERSION() {
		return c_TEMP_VERSION;
	}

	public void setC_TEMP_VERSION(String c_TEMP_VERSION) {
		this.c_TEMP_VERSION = c_TEMP_VERSION;
	}

	private String c_DV_TEMP_TYPE;

	public String getC_DV_TEMP_TYPE() {
		return c_DV_TEMP_TYPE;
	}

	public void setC_DV_TEMP_TYPE(String c_DV_TEMP_TYPE) {
		this.c_DV_TEMP_TYPE = c_DV_TEMP_TYPE;
	}

	private String c_TEMP_SECURITY;

	public String getC_TEMP_SECURITY() {
		return c_TEMP_SECURITY;
	}

	public void setC_TEMP_SECURITY(String c_TEMP_SECURITY) {
		this.c_TEMP_SECURITY = c_TEMP_SECURITY;
	}

	private String c_DESC;

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
}
