/*
 * Holds the fields of one reminder as bean properties on top of BasePojo. All are text except the
 * int isQr, and each has a plain getter and setter with no logic.
 */
package com.brabelor.platform.support.comm.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A reminder. */
public class Remind extends BasePojo {

	private static final long serialVersionUID = 1L;

	/**
	 * JavaBeans introspection reads getC_PORT_CODE as the property c_PORT_CODE, since its second
	 * character '_' is not upper case; every getter here keeps its field's name this way.
	 */
	private String c_PORT_CODE;

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	private String c_PORT_NAME;

	public String getC_PORT_NAME() {
		return c_PORT_NAME;
	}

	public void setC_PORT_NAME(String c_PORT_NAME) {
		this.c_PORT_NAME = c_PORT_NAME;
	}

	private String c_SEC_CODE;

	public String getC_SEC_CODE() {
		return c_SEC_CODE;
	}

	public void setC_SEC_CODE(String c_SEC_CODE) {
		this.c_SEC_CODE = c_SEC_CODE;
	}

	private String c_SEC_NAME;

	public String getC_SEC_NAME() {
		return c_SEC_NAME;
	}

	public void setC_SEC_NAME(String c_SEC_NAME) {
		this.c_SEC_NAME = c_SEC_NAME;
	}

	private String mestype;

	public String getMestype() {
		return mestype;
	}

	public void setMestype(String mestype) {
		this.mestype = mestype;
	}

	/**
	 * Kept as text, so no date parsing or format check happens here.
	 */
	private String dqdate;

	public String getDqdate() {
		return dqdate;
	}

	public void setDqdate(String dqdate) {
		this.dqdate = dqdate;
	}

	/**
	 * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int isQr;

	public int getIsQr() {
		return isQr;
	}

	public void setIsQr(int isQr) {
		this.isQr = isQr;
	}

	private String appname;

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	private String mescontent;

	public String getMescontent() {
		return mescontent;
	}

	public void setMescontent(String mescontent) {
		this.mescontent = mescontent;
	}

	private String orgsecurity;

	public String getOrgsecurity() {
		return orgsecurity;
	}

	public void setOrgsecurity(String orgsecurity) {
		this.orgsecurity = orgsecurity;
	}
}
