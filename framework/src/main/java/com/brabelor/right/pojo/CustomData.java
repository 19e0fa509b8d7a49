/*
 * Holds one custom data row as a bean: a data code, name and type, a parent data code and an
 * integer type. Each field has a getter and setter, and the class is serialisable through
 * BasePojo's own serialVersionUID line here.
 */
package com.brabelor.right.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * A custom data row of a type and dimension (T_S_DATA_CUSTOM).
 */
public class CustomData extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The four string fields start as empty strings, not null, so a row built without setters
	 * reads back empty values rather than null.
	 */
	private String c_DATA_CODE = "";
	private String c_DATA_NAME = "";
	private String c_DATA_TYPE = "";
	private String c_DATA_CODE_P = "";
	/**
	 * n_TYPE has no initialiser, so it reads back 0 until set.
	 */
	private int n_TYPE;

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
	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}
	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}
	public String getC_DATA_CODE_P() {
		return c_DATA_CODE_P;
	}
	public void setC_DATA_CODE_P(String c_DATA_CODE_P) {
		this.c_DATA_CODE_P = c_DATA_CODE_P;
	}
	public int getN_TYPE() {
		return n_TYPE;
	}
	public void setN_TYPE(int n_TYPE) {
		this.n_TYPE = n_TYPE;
	}
}
