/*
 * Carries the outcome of a web service test as a success flag and an info text; testPing and
 * testGetOrPost return it. The boolean getter is getSuccess rather than isSuccess, which
 * bean-based JSON mappers still read as the property "success".
 */
package com.brabelor.framework.api.webservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** The result of testing a web service: whether it answered, and what. */
public class ServiceTestResult extends BasePojo {

	private static final long serialVersionUID = 1L;

	private boolean success;
	private String info;

	/**
	 * Leaves success false and info null until the setters fill them.
	 */
	public ServiceTestResult() {
	}

	public ServiceTestResult(boolean success, String info) {
		this.success = success;
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
