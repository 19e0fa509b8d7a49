/*
 * Plain mutable bean carrying a publisher code, a message type code and an app code, each with one
 * getter and one setter that store the value unchecked.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserPublishPresistPojo extends BasePojo {
	private static final long serialVersionUID = -1L;
	/**
	 * Fields start as empty strings, so getters return "" rather than null until a setter is
	 * called.
	 */
	private String c_PUBLISHER_CODE = "";
	private String c_MSG_TYPE_CODE = "";
	private String c_APPCODE = "";
	
	public String getC_PUBLISHER_CODE() {
		return c_PUBLISHER_CODE;
	}
	public void setC_PUBLISHER_CODE(String c_PUBLISHER_CODE) {
		this.c_PUBLISHER_CODE = c_PUBLISHER_CODE;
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
