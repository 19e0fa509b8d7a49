/*
 * Plain mutable bean holding a user code and a post code plus audit data: an authorization flag, a
 * check state, and who created, checked and last updated the record and when. Each field has one
 * getter and one setter with no validation or logic between them.
 */
package com.brabelor.fast.mq.support.manager.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserRolePojo extends BasePojo {
	private static final long serialVersionUID = -1L;
	private String c_USER_CODE = "";
	private String c_POST_CODE = "";
	/**
	 * Held as a double that starts at 0, and nothing here limits it to particular values.
	 */
	private double n_IS_AUTHORIZATION = 0;
	private String c_CREATE_BY = "";
	/**
	 * Times are plain strings defaulting to empty, so this class enforces no date format and does
	 * no parsing.
	 */
	private String c_CREATE_TIME = "";
	/**
	 * Also a double starting at 0, and it is set independently of the check time and check-by
	 * fields below.
	 */
	private double n_CHECK_STATE = 0;
	private String c_CHECK_TIME = "";
	private String c_CHECK_BY = "";
	private String c_UPDATE_BY = "";
	private String c_UPDATE_TIME = "";
	
	public String getC_USER_CODE() {
		return c_USER_CODE;
	}
	public void setC_USER_CODE(String c_USER_CODE) {
		this.c_USER_CODE = c_USER_CODE;
	}
	public String getC_POST_CODE() {
		return c_POST_CODE;
	}
	public void setC_POST_CODE(String c_POST_CODE) {
		this.c_POST_CODE = c_POST_CODE;
	}
	public double getN_IS_AUTHORIZATION() {
		return n_IS_AUTHORIZATION;
	}
	public void setN_IS_AUTHORIZATION(double n_IS_AUTHORIZATION) {
		this.n_IS_AUTHORIZATION = n_IS_AUTHORIZATION;
	}
	public String getC_CREATE_BY() {
		return c_CREATE_BY;
	}
	public void setC_CREATE_BY(String c_CREATE_BY) {
		this.c_CREATE_BY = c_CREATE_BY;
	}
	public String getC_CREATE_TIME() {
		return c_CREATE_TIME;
	}
	public void setC_CREATE_TIME(String c_CREATE_TIME) {
		this.c_CREATE_TIME = c_CREATE_TIME;
	}
	public double getN_CHECK_STATE() {
		return n_CHECK_STATE;
	}
	public void setN_CHECK_STATE(double n_CHECK_STATE) {
		this.n_CHECK_STATE = n_CHECK_STATE;
	}
	public String getC_CHECK_TIME() {
		return c_CHECK_TIME;
	}
	public void setC_CHECK_TIME(String c_CHECK_TIME) {
		this.c_CHECK_TIME = c_CHECK_TIME;
	}
	public String getC_CHECK_BY() {
		return c_CHECK_BY;
	}
	public void setC_CHECK_BY(String c_CHECK_BY) {
		this.c_CHECK_BY = c_CHECK_BY;
	}
	public String getC_UPDATE_BY() {
		return c_UPDATE_BY;
	}
	public void setC_UPDATE_BY(String c_UPDATE_BY) {
		this.c_UPDATE_BY = c_UPDATE_BY;
	}
	public String getC_UPDATE_TIME() {
		return c_UPDATE_TIME;
	}
	public void setC_UPDATE_TIME(String c_UPDATE_TIME) {
		this.c_UPDATE_TIME = c_UPDATE_TIME;
	}
}
