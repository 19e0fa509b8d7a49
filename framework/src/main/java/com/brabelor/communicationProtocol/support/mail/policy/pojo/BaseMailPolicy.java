/*
 * A mail policy holding the subject, HTML body and recipients that SendMailService sends, plus a
 * sender field.
 */
package com.brabelor.communicationProtocol.support.mail.policy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class BaseMailPolicy extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * The HTML body SendMailService sends unless a caller passes non-empty content of its own.
	 */
	private String C_CONTENT;
	/**
	 * Copy and main recipients, each one string of addresses split on ',' or ';'. An empty value
	 * adds no recipient, and an empty C_MAIL_TO is logged as a single space.
	 */
	private String C_MAIL_CC;
	private String C_MAIL_TO;
	private String C_SENDER_BY;
	private String C_SUBJECT;

	public String getC_CONTENT() {
		return C_CONTENT;
	}

	public void setC_CONTENT(String C_CONTENT) {
		this.C_CONTENT = C_CONTENT;
	}

	public String getC_MAIL_CC() {
		return C_MAIL_CC;
	}

	public void setC_MAIL_CC(String C_MAIL_CC) {
		this.C_MAIL_CC = C_MAIL_CC;
	}

	public String getC_MAIL_TO() {
		return C_MAIL_TO;
	}

	public void setC_MAIL_TO(String C_MAIL_TO) {
		this.C_MAIL_TO = C_MAIL_TO;
	}

	public String getC_SENDER_BY() {
		return C_SENDER_BY;
	}

	public void setC_SENDER_BY(String C_SENDER_BY) {
		this.C_SENDER_BY = C_SENDER_BY;
	}

	public String getC_SUBJECT() {
		return C_SUBJECT;
	}

	public void setC_SUBJECT(String C_SUBJECT) {
		this.C_SUBJECT = C_SUBJECT;
	}


}
