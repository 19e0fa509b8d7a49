/*
 * Holds one organisation-tree row as strings: the authorised organisation's code and name, an
 * authorisation value and an organisation type. AuthOrg carries the first two fields on their own.
 */
package com.brabelor.framework.api.common.co;

/** An authorised organisation with its department, one row of the organisation tree. */
public class AuthCorpOrg extends BasePojo {

	private static final long serialVersionUID = 1L;
	private String c_AUTH_ORG_CODE;
	private String c_AUTH_ORG_NAME;
	private String c_AUTH_VALUE;
	/**
	 * A free string; no set of allowed types is checked here.
	 */
	private String c_ORG_TYPE;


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

	public String getC_AUTH_VALUE() {
		return c_AUTH_VALUE;
	}

	public void setC_AUTH_VALUE(String c_AUTH_VALUE) {
		this.c_AUTH_VALUE = c_AUTH_VALUE;
	}

	public String getC_ORG_TYPE() {
		return c_ORG_TYPE;
	}

	public void setC_ORG_TYPE(String c_ORG_TYPE) {
		this.c_ORG_TYPE = c_ORG_TYPE;
	}
}
