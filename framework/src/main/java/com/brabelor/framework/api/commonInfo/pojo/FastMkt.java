/*
 * Holds one market's code and name as two Strings with plain accessors; each stays null until set,
 * and nothing validates or converts them.
 */
package com.brabelor.framework.api.commonInfo.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A market: code and name. */
public class FastMkt extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_MKT_CODE;
	private String c_MKT_NAME;

	public String getC_MKT_CODE() {
		return c_MKT_CODE;
	}

	public void setC_MKT_CODE(String c_MKT_CODE) {
		this.c_MKT_CODE = c_MKT_CODE;
	}

	public String getC_MKT_NAME() {
		return c_MKT_NAME;
	}

	public void setC_MKT_NAME(String c_MKT_NAME) {
		this.c_MKT_NAME = c_MKT_NAME;
	}
}
