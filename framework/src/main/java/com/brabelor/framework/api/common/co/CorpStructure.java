/*
 * Holds one user entry of the organisation structure tree as eight string columns next to the key
 * and audit columns inherited from BasePojo. Its getters and setters pass values straight through
 * with no checks, so a node keeps whatever the caller last stored.
 */
package com.brabelor.framework.api.common.co;

/**
 * A node of the organisation structure tree: a user of an organisation.
 */
public class CorpStructure extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as an empty string, so a node that was never filled reads "" rather than
	 * null. A setter can still store null, since none of them check their argument.
	 */
	private String c_USER_CODE = "";
	private String c_USER_NAME = "";
	private String c_DV_STATE = "";
	private String c_CORP_ORG_CODE = "";
	private String c_DV_JOB_TITLE = "";
	private String c_EMAIL = "";
	private String c_MO_TEL = "";
	private String c_DATA_TYPE = "";

	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public String getC_USER_NAME() {
		return c_USER_NAME;
	}
	public void setC_USER_NAME(String c_USER_NAME) {
		this.c_USER_NAME = c_USER_NAME;
	}
	public String getC_DV_STATE() {
		return c_DV_STATE;
	}
	public void setC_DV_STATE(String c_DV_STATE) {
		this.c_DV_STATE = c_DV_STATE;
	}
	public String getC_CORP_ORG_CODE() {
		return c_CORP_ORG_CODE;
	}
	public void setC_CORP_ORG_CODE(String c_CORP_ORG_CODE) {
		this.c_CORP_ORG_CODE = c_CORP_ORG_CODE;
	}
	public String getC_DV_JOB_TITLE() {
		return c_DV_JOB_TITLE;
	}
	public void setC_DV_JOB_TITLE(String c_DV_JOB_TITLE) {
		this.c_DV_JOB_TITLE = c_DV_JOB_TITLE;
	}
	public String getC_EMAIL() {
		return c_EMAIL;
	}
	public void setC_EMAIL(String c_EMAIL) {
		this.c_EMAIL = c_EMAIL;
	}
	public String getC_MO_TEL() {
		return c_MO_TEL;
	}
	public void setC_MO_TEL(String c_MO_TEL) {
		this.c_MO_TEL = c_MO_TEL;
	}
	public String getC_DATA_TYPE() {
		return c_DATA_TYPE;
	}
	public void setC_DATA_TYPE(String c_DATA_TYPE) {
		this.c_DATA_TYPE = c_DATA_TYPE;
	}
}
