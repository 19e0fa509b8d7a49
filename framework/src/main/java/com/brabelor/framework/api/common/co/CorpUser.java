/*
 * Holds a user row's data type together with the code and name of its department and the code in
 * c_CORP_ORG_CODE_P, on top of BasePojo's key and audit columns. Every accessor stores or returns
 * the value as given.
 */
package com.brabelor.framework.api.common.co;

import com.brabelor.framework.api.common.co.BasePojo;

/** The corp user. */
public class CorpUser extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_DATA_TYPE;

	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}

	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}

	/**
	 * The three department fields use CorpOrg's column names and, unlike CorpStructure's fields,
	 * start as null.
	 */
	private String c_CORP_ORG_CODE;

	public String getC_CORP_ORG_CODE() {
		return c_CORP_ORG_CODE;
	}

	public void setC_CORP_ORG_CODE(String c_CORP_ORG_CODE) {
		this.c_CORP_ORG_CODE = c_CORP_ORG_CODE;
	}

	private String c_CORP_ORG_NAME;
	private String c_CORP_ORG_CODE_P;

	public String getC_CORP_ORG_NAME() {
		return c_CORP_ORG_NAME;
	}

	public void setC_CORP_ORG_NAME(String c_CORP_ORG_NAME) {
		this.c_CORP_ORG_NAME = c_CORP_ORG_NAME;
	}

	public String getC_CORP_ORG_CODE_P() {
		return c_CORP_ORG_CODE_P;
	}

	public void setC_CORP_ORG_CODE_P(String c_CORP_ORG_CODE_P) {
		this.c_CORP_ORG_CODE_P = c_CORP_ORG_CODE_P;
	}
}
