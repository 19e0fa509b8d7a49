/*
 * A vocabulary entry with just a code and a name. Unlike the dictionary classes, its fields have
 * no initializer, so they start as null.
 */
package com.brabelor.platform.support.dataservice.pojo.dict;

import com.brabelor.framework.api.common.co.BasePojo;

/** The vocabulary. */
public class Vocabulary extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as null until setC_DV_CODE is called.
	 */
	private String c_DV_CODE;

	public String getC_DV_CODE() {
		return c_DV_CODE;
	}

	public void setC_DV_CODE(String c_DV_CODE) {
		this.c_DV_CODE = c_DV_CODE;
	}

	private String c_DV_NAME;

	public String getC_DV_NAME() {
		return c_DV_NAME;
	}

	public void setC_DV_NAME(String c_DV_NAME) {
		this.c_DV_NAME = c_DV_NAME;
	}
}
