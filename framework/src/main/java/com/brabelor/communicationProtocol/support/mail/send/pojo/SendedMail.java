package com.brabelor.communicationProtocol.support.mail.send.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A sent mail of the send log, with its result's description. */
public class SendedMail extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_DESC;

	public String getC_DESC() {
		return C_DESC;
	}

	public void setC_DESC(String C_DESC) {
		this.C_DESC = C_DESC;
	}
}
