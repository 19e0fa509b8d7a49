package com.brabelor.communicationProtocol.support.mail.account.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A user's mail account: the address mails are sent from. */
public class EmailAccountInfo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_EMAIL_ADDR;

	public String getC_EMAIL_ADDR() {
		return C_EMAIL_ADDR;
	}

	public void setC_EMAIL_ADDR(String C_EMAIL_ADDR) {
		this.C_EMAIL_ADDR = C_EMAIL_ADDR;
	}
}
