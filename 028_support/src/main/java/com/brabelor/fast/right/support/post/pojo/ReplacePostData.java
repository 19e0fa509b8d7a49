/*
 * One data item delegated under a ReplacePost: c_IDEN_REAL, the data code and its data type, all
 * plain strings with simple accessors.
 */
package com.brabelor.fast.right.support.post.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ReplacePostData extends BasePojo {
	private static final long serialVersionUID = -1905547921650455044L;
	/**
	 * No field has a default, so each is null until set.
	 */
	private String c_IDEN_REAL;
	private String c_DATA_CODE;
	private String c_DATA_TYPE;

	public String getC_IDEN_REAL() {
		return c_IDEN_REAL;
	}

	public void setC_IDEN_REAL(String c_IDEN_REAL) {
		this.c_IDEN_REAL = c_IDEN_REAL;
	}

	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}

	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}

	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}
}
