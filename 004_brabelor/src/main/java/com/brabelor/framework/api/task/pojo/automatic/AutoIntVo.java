/*
 * One-field bean holding an autoIntCode. AutoSchemaVo lists these for each scheme, and
 * AutoSchemaResVo pairs a code with its schemes.
 */
package com.brabelor.framework.api.task.pojo.automatic;

import com.brabelor.framework.api.common.co.BaseBean;

/** An interface of a clearing scheme. */
public class AutoIntVo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String autoIntCode;

	public String getAutoIntCode() {
		return autoIntCode;
	}

	public void setAutoIntCode(String autoIntCode) {
		this.autoIntCode = autoIntCode;
	}
}
