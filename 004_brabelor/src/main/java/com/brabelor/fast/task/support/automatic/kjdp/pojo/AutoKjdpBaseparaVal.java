/*
 * Holds one base parameter value chosen by a user: the parameter code, name, selected value and
 * user code, all plain Strings. AutoKjdpParam keeps a list of these as its base parameters.
 */
package com.brabelor.fast.task.support.automatic.kjdp.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class AutoKjdpBaseparaVal extends BasePojo{
	
	private static final long serialVersionUID = -7506019057030504540L;
	
	private String c_PARAM_CODE;
	private String c_PARAM_NAME;
	private String c_SELECT_VALUE;
	private String c_USER_CODE;
	public String getC_PARAM_CODE() {
		return c_PARAM_CODE;
	}
	public void setC_PARAM_CODE(String c_PARAM_CODE) {
		this.c_PARAM_CODE = c_PARAM_CODE;
	}
	public String getC_PARAM_NAME() {
		return c_PARAM_NAME;
	}
	public void setC_PARAM_NAME(String c_PARAM_NAME) {
		this.c_PARAM_NAME = c_PARAM_NAME;
	}
	public String getC_SELECT_VALUE() {
		return c_SELECT_VALUE;
	}
	public void setC_SELECT_VALUE(String c_SELECT_VALUE) {
		this.c_SELECT_VALUE = c_SELECT_VALUE;
	}
	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	/**
	 * Builds a bracketed dump of all four fields in declaration order, and null fields print as
	 * the word null. For example, code P1 with no name gives AutoKjdpBaseparaVal [c_PARAM_CODE=P1,
	 * c_PARAM_NAME=null, ...].
	 */
	@Override
	public String toString() {
		return new StringBuilder("AutoKjdpBaseparaVal [")
				.append("c_PARAM_CODE=")
				.append(c_PARAM_CODE)
				.append(", c_PARAM_NAME=")
				.append(c_PARAM_NAME)
				.append(", c_SELECT_VALUE=")
				.append(c_SELECT_VALUE)
				.append(", c_USER_CODE=")
				.append(c_USER_CODE)
				.append("]")
				.toString();
	}
}
