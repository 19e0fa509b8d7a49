/*
 * Plain data holder for one per-user personalised configuration entry: the user id, name, code and
 * type identify the entry, and the content string carries the stored setting.
 */
package com.brabelor.fast.systemmanager.support.userconfig.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 *@Description 个性化配置pojo
 */
public class UserConfig extends BasePojo{

	private static final long serialVersionUID = 1L;
	
	private String C_USER_ID;

	private String C_NAME;

	private String C_CODE;

	private String C_TYPE;

	/**
	 * Primitive int, so an editable flag that was never set reads as 0 rather than null.
	 */
	private int N_EDITABLE;

	private String C_CONTENT;

	/**
	 * The update time is kept as a string rather than a date type, so no parsing or format check
	 * happens here.
	 */
	private String C_UPDATE_TIME;

	public String getC_USER_ID() {
		return C_USER_ID;
	}

	public void setC_USER_ID(String c_USER_ID) {
		C_USER_ID = c_USER_ID;
	}

	public String getC_NAME() {
		return C_NAME;
	}

	public void setC_NAME(String c_NAME) {
		C_NAME = c_NAME;
	}

	public String getC_CODE() {
		return C_CODE;
	}

	public void setC_CODE(String c_CODE) {
		C_CODE = c_CODE;
	}

	public int getN_EDITABLE() {
		return N_EDITABLE;
	}

	public void setN_EDITABLE(int n_EDITABLE) {
		N_EDITABLE = n_EDITABLE;
	}

	public String getC_CONTENT() {
		return C_CONTENT;
	}

	public void setC_CONTENT(String c_CONTENT) {
		C_CONTENT = c_CONTENT;
	}

	public String getC_UPDATE_TIME() {
		return C_UPDATE_TIME;
	}

	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		C_UPDATE_TIME = c_UPDATE_TIME;
	}

	public String getC_TYPE() {
		return C_TYPE;
	}

	public void setC_TYPE(String c_TYPE) {
		this.C_TYPE = c_TYPE;
	}
	
	
}
