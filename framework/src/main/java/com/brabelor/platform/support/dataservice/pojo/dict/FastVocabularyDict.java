/*
 * A mutable row of nine string fields, one per dictionary column. Every field starts as "" rather
 * than null.
 */
package com.brabelor.platform.support.dataservice.pojo.dict;

import com.brabelor.framework.api.common.co.BasePojo;

/**
 * The FAST dictionary (T_S_DICT).
 */
public class FastVocabularyDict extends BasePojo {

	/**
	 * Fixed serial version, so serialized instances stay compatible across edits.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The "" initial value means a new instance returns empty strings, not null, until a setter
	 * runs. A setter can still store null.
	 */
	private String c_DICT_TYPE = "";
	private String c_DICT_CODE = "";
	private String c_DICT_VALUE = "";
	private String c_DICT_CODE_P = "";
	private String c_DICT_TYPE_CODE = "";
	/**
	 * Held as a String despite the n prefix, so any numeric test needs parsing first.
	 */
	private String n_ENABLE = "";
	private String c_DESC = "";
	/**
	 * Also a String, so sorting on it compares characters: for example, "10" sorts before "9".
	 */
	private String n_ORDER = "";
	private String c_AUTH_ORG_CODE = "";

	public String getC_DICT_TYPE() {
		return c_DICT_TYPE;
	}
	public void setC_DICT_TYPE(String c_DICT_TYPE) {
		this.c_DICT_TYPE = c_DICT_TYPE;
	}
	public String getC_DICT_CODE() {
		return c_DICT_CODE;
	}
	public void setC_DICT_CODE(String c_DICT_CODE) {
		this.c_DICT_CODE = c_DICT_CODE;
	}
	public String getC_DICT_VALUE() {
		return c_DICT_VALUE;
	}
	public void setC_DICT_VALUE(String c_DICT_VALUE) {
		this.c_DICT_VALUE = c_DICT_VALUE;
	}
	public String getC_DICT_CODE_P() {
		return c_DICT_CODE_P;
	}
	public void setC_DICT_CODE_P(String c_DICT_CODE_P) {
		this.c_DICT_CODE_P = c_DICT_CODE_P;
	}
	public String getC_DICT_TYPE_CODE() {
		return c_DICT_TYPE_CODE;
	}
	public void setC_DICT_TYPE_CODE(String c_DICT_TYPE_CODE) {
		this.c_DICT_TYPE_CODE = c_DICT_TYPE_CODE;
	}
	public String getN_ENABLE() {
		return n_ENABLE;
	}
	public void setN_ENABLE(String n_ENABLE) {
		this.n_ENABLE = n_ENABLE;
	}
	public String getC_DESC() {
		return c_DESC;
	}
	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}
	public String getN_ORDER() {
		return n_ORDER;
	}
	public void setN_ORDER(String n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
	public String getC_AUTH_ORG_CODE() {
		return c_AUTH_ORG_CODE;
	}
	public void setC_AUTH_ORG_CODE(String c_AUTH_ORG_CODE) {
		this.c_AUTH_ORG_CODE = c_AUTH_ORG_CODE;
	}
}
