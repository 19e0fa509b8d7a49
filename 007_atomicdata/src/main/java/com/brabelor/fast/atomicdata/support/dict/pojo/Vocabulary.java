/*
 * Extends the platform Vocabulary with four extra string properties. Each defaults to an empty
 * string, so an unset value reads as "" rather than null.
 */
package com.brabelor.fast.atomicdata.support.dict.pojo;

/**
 * 词汇（V_S_DV_VOC）：代码、名称之外的类型、排序、描述和授权机构
 */
public class Vocabulary extends com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary {

	private static final long serialVersionUID = 1L;

	private String c_DV_TYPE = "";
	/**
	 * Order is kept as text, so string comparison puts "10" before "2".
	 */
	private String n_ORDER = "";
	private String c_DESC = "";
	private String c_AUTH_ORG_CODE = "";

	public String getC_DV_TYPE() {
		return c_DV_TYPE;
	}
	public void setC_DV_TYPE(String c_DV_TYPE) {
		this.c_DV_TYPE = c_DV_TYPE;
	}
	public String getN_ORDER() {
		return n_ORDER;
	}
	public void setN_ORDER(String n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}
	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}
}
