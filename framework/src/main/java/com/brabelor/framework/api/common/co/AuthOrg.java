/*
 * Holds an authorised organisation's code and name, the same two fields that AuthCorpOrg starts
 * with.
 */
package com.brabelor.framework.api.common.co;

/** An authorised organisation. */
public class AuthOrg extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String c_AUTH_ORG_CODE;
	private String c_AUTH_ORG_NAME;


	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}

	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}

	public String getC_AUTH_ORG_NAME() {
		return c_AUTH_ORG_NAME;
	}

	public void setC_AUTH_ORG_NAME(String c_AUTH_ORG_NAME) {
		this.c_AUTH_ORG_NAME = c_AUTH_ORG_NAME;
	}
}
