/*
 * Plain mutable bean holding a user code, user name, message type code and app code, each behind a
 * single getter and setter with no checks.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserUserMsgTypePojo extends BasePojo{
	private static final long serialVersionUID = -1L;
	/**
	 * All four fields start as empty strings, so getters return "" rather than null unless a
	 * setter assigns null.
	 */
	private String c_USER_CODE = "";
	private String c_USER_NAME = "";
	private String c_MSG_TYPE_CODE = "";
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
	public String getC_APPCODE() {
		return c_APPCODE;
	}
	public void setC_APPCODE(String c_APPCODE) {
		this.c_APPCODE = c_APPCODE;
	}

}
