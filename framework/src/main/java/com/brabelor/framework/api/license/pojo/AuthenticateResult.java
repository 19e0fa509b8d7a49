/*
 * Serializable answer of a licence resource check: whether access was granted and the failure
 * message.
 */
package com.brabelor.framework.api.license.pojo;

/** The answer of a licence resource check. */
public class AuthenticateResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Boolean object, null until set; unboxing an unset value into a boolean throws
	 * NullPointerException.
	 */
	private Boolean authorized;

	public Boolean getAuthorized() {
		return authorized;
	}

	public void setAuthorized(Boolean authorized) {
		this.authorized = authorized;
	}

	private String faildMsg;

	public String getFaildMsg() {
		return faildMsg;
	}

	public void setFaildMsg(String faildMsg) {
		this.faildMsg = faildMsg;
	}
}
