/*
 * Row bean of a user licence entry on top of BasePojo: module name, start and end dates, two node
 * codes and an update type, all held as strings.
 */
package com.brabelor.framework.api.license.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The user lic pojo. */
public class UserLicPojo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_model_name;

	public String getC_model_name() {
		return c_model_name;
	}

	public void setC_model_name(String c_model_name) {
		this.c_model_name = c_model_name;
	}

	/**
	 * Start and end dates are plain text; this class parses and checks no date format, so any
	 * ordering or expiry test belongs to the caller.
	 */
	private String c_start_date;

	public String getC_start_date() {
		return c_start_date;
	}

	public void setC_start_date(String c_start_date) {
		this.c_start_date = c_start_date;
	}

	private String c_end_date;

	public String getC_end_date() {
		return c_end_date;
	}

	public void setC_end_date(String c_end_date) {
		this.c_end_date = c_end_date;
	}

	/**
	 * Getter and setter names keep the c_ field names as they are, including the upper-case
	 * c_UPDATE_TYPE below.
	 */
	private String c_node_code;

	public String getC_node_code() {
		return c_node_code;
	}

	public void setC_node_code(String c_node_code) {
		this.c_node_code = c_node_code;
	}

	private String c_node_code_p;

	public String getC_node_code_p() {
		return c_node_code_p;
	}

	public void setC_node_code_p(String c_node_code_p) {
		this.c_node_code_p = c_node_code_p;
	}

	private String c_UPDATE_TYPE;

	public String getC_UPDATE_TYPE() {
		return c_UPDATE_TYPE;
	}

	public void setC_UPDATE_TYPE(String c_UPDATE_TYPE) {
		this.c_UPDATE_TYPE = c_UPDATE_TYPE;
	}
}
