/*
 * Holds a business key, an id and a delete reason as a BaseBean, with a getter and setter for
 * each.
 */
package com.brabelor.uco.workflow.support.task.workflow.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class ActHiProcinst extends BaseBean {
	/**
	 * All three fields have no initialiser, so each reads back null until set; setters store
	 * values unchecked.
	 */
	private String C_BUSINESS_KEY;
	private String C_ID;
	private String C_DELETE_REASON;

	private static final long serialVersionUID = 1L;

	public String getC_BUSINESS_KEY() {
		return C_BUSINESS_KEY;
	}

	public String getC_ID() {
		return C_ID;
	}

	public String getC_DELETE_REASON() {
		return C_DELETE_REASON;
	}

	public void setC_BUSINESS_KEY(String C_BUSINESS_KEY) {
		this.C_BUSINESS_KEY = C_BUSINESS_KEY;
	}

	public void setC_ID(String C_ID) {
		this.C_ID = C_ID;
	}

	public void setC_DELETE_REASON(String C_DELETE_REASON) {
		this.C_DELETE_REASON = C_DELETE_REASON;
	}
}
