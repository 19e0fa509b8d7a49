/*
 * Plain mutable bean pairing a user code and user name with a message type code, an importance
 * level and an app code. It mirrors UserRoleMsgImportantLevelPojo, with user fields in place of
 * role fields.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserUserImportantLevelPojo extends BasePojo{
	private static final long serialVersionUID = -1L;
	private String c_USER_CODE = "";
	private String c_USER_NAME = "";
	private String c_MSG_TYPE_CODE = "";
	/**
	 * Stored as a string defaulting to empty, so a level that was never set reads as "" and not as
	 * any numeric level.
	 */
	private String c_IMPORTANT_LEVEL = "";
	private String c_APPCODE = "";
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
	public String getC_MSG_TYPE_CODE() {
		return c_MSG_TYPE_CODE;
	}
	public void setC_MSG_TYPE_CODE(String c_MSG_TYPE_CODE) {
		this.c_MSG_TYPE_CODE = c_MSG_TYPE_CODE;
	}
	public String getC_IMPORTANT_LEVEL() {
		return c_IMPORTANT_LEVEL;
	}
	public void setC_IMPORTANT_LEVEL(String c_IMPORTANT_LEVEL) {
		this.c_IMPORTANT_LEVEL = c_IMPORTANT_LEVEL;
	}
	public String getC_APPCODE() {
		return c_APPCODE;
	}
	public void setC_APPCODE(String c_APPCODE) {
		this.c_APPCODE = c_APPCODE;
	}

}
