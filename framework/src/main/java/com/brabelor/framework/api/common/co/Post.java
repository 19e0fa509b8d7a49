/*
 * Holds one post row: its code, name, description, type code, a c_AUTH_ORG_CODE and a c_FUN_CLS
 * value, on top of BasePojo's key and audit columns. Each value is stored and returned as given.
 */
package com.brabelor.framework.api.common.co;

/** A post (role) of the platform. */
public class Post extends BasePojo {

	private static final long serialVersionUID = 1L;
	/**
	 * c_AUTH_ORG_CODE has the same name and String type as the field in CorpOrg. All six fields
	 * read null until set.
	 */
	private String c_AUTH_ORG_CODE;
	private String c_FUN_CLS;
	private String c_DESC;
	private String c_DV_POST_TYPE;

	private String c_POST_CODE;
	private String c_POST_NAME;

	public String getC_POST_CODE() {
		return c_POST_CODE;
	}

	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}

	public String getC_POST_NAME() {
		return c_POST_NAME;
	}

	public void setC_POST_NAME(String c_POST_NAME) {
		this.c_POST_NAME = c_POST_NAME;
	}


	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_DV_POST_TYPE() {
		return c_DV_POST_TYPE;
	}

	public void setC_DV_POST_TYPE(String c_DV_POST_TYPE) {
		this.c_DV_POST_TYPE = c_DV_POST_TYPE;
	}

	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}

	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}

	public String getC_FUN_CLS() {
		return c_FUN_CLS;
	}

	public void setC_FUN_CLS(String c_FUN_CLS) {
		this.c_FUN_CLS = c_FUN_CLS;
	}
}
