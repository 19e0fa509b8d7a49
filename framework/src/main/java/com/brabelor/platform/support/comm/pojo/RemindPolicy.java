/*
 * Holds one reminder policy as bean properties with plain getters and setters on top of BasePojo:
 * three text fields and three ints.
 */
package com.brabelor.platform.support.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A reminder policy. */
public class RemindPolicy extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String classification;

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	private String messname;

	public String getMessname() {
		return messname;
	}

	public void setMessname(String messname) {
		this.messname = messname;
	}

	/**
	 * day, n_wk_setup and n_qr_setup are ints, so each defaults to 0 and can never be null.
	 */
	private int day;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	/**
	 * JavaBeans introspection reads getC_wk_code as the property c_wk_code, the field's own name.
	 */
	private String c_wk_code;

	public String getC_wk_code() {
		return c_wk_code;
	}

	public void setC_wk_code(String c_wk_code) {
		this.c_wk_code = c_wk_code;
	}

	private int n_wk_setup;

	public int getN_wk_setup() {
		return n_wk_setup;
	}

	public void setN_wk_setup(int n_wk_setup) {
		this.n_wk_setup = n_wk_setup;
	}

	private int n_qr_setup;

	public int getN_qr_setup() {
		return n_qr_setup;
	}

	public void setN_qr_setup(int n_qr_setup) {
		this.n_qr_setup = n_qr_setup;
	}
}
