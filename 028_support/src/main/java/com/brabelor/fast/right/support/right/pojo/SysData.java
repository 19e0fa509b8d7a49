/*
 * A data item for data rights, carried as a plain bean: a code, a display name, a second code and
 * an integer type.
 */
package com.brabelor.fast.right.support.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * 数据权限的数据项
 */
public class SysData extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_DATA_CODE;
	private String c_DATA_NAME;
	/**
	 * Stores a second data code beside the item's own. It is a plain string, and no link to
	 * another SysData is checked here.
	 */
	private String c_DATA_CODE_P;
	/**
	 * This is a primitive int, so an unset type reads as 0, not null.
	 */
	private int n_DATA_TYPE;

	public String getC_DATA_CODE() {
		return c_DATA_CODE;
	}

	public void setC_DATA_CODE(String c_DATA_CODE) {
		this.c_DATA_CODE = c_DATA_CODE;
	}

	public String getC_DATA_NAME() {
		return c_DATA_NAME;
	}

	public void setC_DATA_NAME(String c_DATA_NAME) {
		this.c_DATA_NAME = c_DATA_NAME;
	}

	public String getC_DATA_CODE_P() {
		return c_DATA_CODE_P;
	}

	public void setC_DATA_CODE_P(String c_DATA_CODE_P) {
		this.c_DATA_CODE_P = c_DATA_CODE_P;
	}

	public int getN_DATA_TYPE() {
		return n_DATA_TYPE;
	}

	public void setN_DATA_TYPE(int n_DATA_TYPE) {
		this.n_DATA_TYPE = n_DATA_TYPE;
	}
}
