/*
 * A mutable system keyword row of seven string fields. Each field starts as "", so getters return
 * empty strings instead of null on a fresh instance.
 */
package com.brabelor.platform.support.dataservice.pojo.dict;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * A system keyword.
 */
public class SysWord extends BasePojo {

	/**
	 * Fixed serial version for serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to "" like the other six fields. Only an explicit setter call with null makes a
	 * getter return null.
	 */
	private String c_KEY_CODE = "";
	private String c_KEY_NAME = "";
	private String c_DV_KEY_TYPE = "";
	private String c_DESC = "";
	private String c_KEY_USED = "";
	private String c_KEY_SHOW = "";
	private String c_DV_PARA_TYPE = "";

	public String getC_KEY_CODE() {
		return c_KEY_CODE;
	}
	public void setC_KEY_CODE(String c_KEY_CODE) {
		this.c_KEY_CODE = c_KEY_CODE;
	}
	public String getC_KEY_NAME() {
		return c_KEY_NAME;
	}
	public void setC_KEY_NAME(String c_KEY_NAME) {
		this.c_KEY_NAME = c_KEY_NAME;
	}
	public String getC_DV_KEY_TYPE() {
		return c_DV_KEY_TYPE;
	}
	public void setC_DV_KEY_TYPE(String c_DV_KEY_TYPE) {
		this.c_DV_KEY_TYPE = c_DV_KEY_TYPE;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getC_KEY_USED() {
		return c_KEY_USED;
	}
	public void setC_KEY_USED(String c_KEY_USED) {
		this.c_KEY_USED = c_KEY_USED;
	}
	public String getC_KEY_SHOW() {
		return c_KEY_SHOW;
	}
	public void setC_KEY_SHOW(String c_KEY_SHOW) {
		this.c_KEY_SHOW = c_KEY_SHOW;
	}
	public String getC_DV_PARA_TYPE() {
		return c_DV_PARA_TYPE;
	}
	public void setC_DV_PARA_TYPE(String c_DV_PARA_TYPE) {
		this.c_DV_PARA_TYPE = c_DV_PARA_TYPE;
	}
}
