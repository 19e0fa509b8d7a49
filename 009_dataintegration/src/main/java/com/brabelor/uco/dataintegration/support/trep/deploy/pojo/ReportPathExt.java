/*
 * Holds a name, an int n_ORDER and a code with plain accessors; IExportPathExtService lists and
 * saves these rows.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ReportPathExt extends BasePojo {
	private String c_NAME;

	/**
	 * A primitive int, so an unset order reads as 0.
	 */
	private int n_ORDER;

	private String c_CODE;

	public String getC_NAME() {
		return c_NAME;
	}

	public void setC_NAME(String c_NAME) {
		this.c_NAME = c_NAME;
	}

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}

	public String getC_CODE() {
		return c_CODE;
	}

	public void setC_CODE(String c_CODE) {
		this.c_CODE = c_CODE;
	}

}
