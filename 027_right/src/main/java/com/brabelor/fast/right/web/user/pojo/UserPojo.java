/*
 * Extends User with four display-name strings, for the organization, job title, state and card
 * type. Each starts as an empty string, so its getter returns "" rather than null until a setter
 * replaces it.
 */
package com.brabelor.fast.right.web.user.pojo;

import com.brabelor.framework.api.common.co.User;

public class UserPojo extends User {

	private static final long serialVersionUID = 1L;
	
	
    /**
     * Defaults to "" so callers can concatenate or compare names without null checks, unless a
     * setter stores null.
     */
    private String c_CORP_ORG_CODE_NAME = "";
    private String c_DV_JOB_TITLE_NAME = "";
    private String c_DV_STATE_NAME = "";
    private String c_DV_CARD_TYPE_NAME = "";
    
    
	public String getC_CORP_ORG_CODE_NAME() {
		return c_CORP_ORG_CODE_NAME;
	}
	public void setC_CORP_ORG_CODE_NAME(String c_CORP_ORG_CODE_NAME) {
		this.c_CORP_ORG_CODE_NAME = c_CORP_ORG_CODE_NAME;
	}
	public String getC_DV_JOB_TITLE_NAME() {
		return c_DV_JOB_TITLE_NAME;
	}
	public void setC_DV_JOB_TITLE_NAME(String c_DV_JOB_TITLE_NAME) {
		this.c_DV_JOB_TITLE_NAME = c_DV_JOB_TITLE_NAME;
	}
	public String getC_DV_STATE_NAME() {
		return c_DV_STATE_NAME;
	}
	public void setC_DV_STATE_NAME(String c_DV_STATE_NAME) {
		this.c_DV_STATE_NAME = c_DV_STATE_NAME;
	}
	public String getC_DV_CARD_TYPE_NAME() {
		return c_DV_CARD_TYPE_NAME;
	}
	public void setC_DV_CARD_TYPE_NAME(String c_DV_CARD_TYPE_NAME) {
		this.c_DV_CARD_TYPE_NAME = c_DV_CARD_TYPE_NAME;
	}
    
    

}
