/*
 * Holds one trade mode's code and name as a plain bean of two Strings, each null until its setter
 * is called; no method checks or converts them.
 */
package com.brabelor.framework.api.commonInfo.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A trade mode (T_S_DT_TD_MODE): code and name. */
public class FastDttdMode extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_DT_CODE;
	private String c_DT_NAME;

	public String getC_DT_CODE() {
		return c_DT_CODE;
	}

	public void setC_DT_CODE(String c_DT_CODE) {
		this.c_DT_CODE = c_DT_CODE;
	}

	public String getC_DT_NAME() {
		return c_DT_NAME;
	}

	public void setC_DT_NAME(String c_DT_NAME) {
		this.c_DT_NAME = c_DT_NAME;
	}
}
