/*
 * A serializable row of four string codes and names linking a user to a post and port, with the
 * audit fields inherited from AuditableParamPojo.
 */
package com.brabelor.platform.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

/** A right of a user on a post. */
public class UserRight extends AuditableParamPojo {

	/**
	 * Pins the serialized form so that changes to the class do not alter its identity.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Left null until it is set; none of the four fields has a default value.
	 */
	private String c_POST_NAME;

	private String c_POST_CODE;
	private String c_USER_CODE;
	private String c_PORT_CODE;

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}

	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	public String getC_POST_NAME() {
		return c_POST_NAME;
	}

	public void setC_POST_NAME(String c_POST_NAME) {
		this.c_POST_NAME = c_POST_NAME;
	}
}
