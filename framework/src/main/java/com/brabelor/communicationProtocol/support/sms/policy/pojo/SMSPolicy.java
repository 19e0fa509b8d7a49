/*
 * An SMS policy holding the text of a short message, on top of BaseBean's fields.
 */
package com.brabelor.communicationProtocol.support.sms.policy.pojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class SMSPolicy extends BaseBean {
	private String C_CONTENT;

	private static final long serialVersionUID = 1L;

	public void setC_CONTENT(String C_CONTENT) {
		this.C_CONTENT = C_CONTENT;
	}
}
