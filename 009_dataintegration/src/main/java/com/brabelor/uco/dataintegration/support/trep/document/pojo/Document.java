/*
 * Ten-string data holder that IDocDataSourceDataService.getDocument returns for a tempCode. Each
 * field is private, with a plain getter and setter and no validation or conversion. A property
 * that is never set reads back as null, and null or empty input is stored exactly as given.
 */
package com.brabelor.uco.dataintegration.support.trep.document.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class Document extends BasePojo {
	/**
	 * Accessor names copy the field names exactly, including the upper-case part and the c_
	 * prefix, as in getC_TEMP_CODE; renaming a field without its accessors breaks that one-to-one
	 * match.
	 */
	private String c_TEMP_CODE;

	private String c_DOC_LIB_PATH;

	private String c_DV_TEMP_MODE;

	/**
	 * The version values here and in c_TEMP_VERSION are plain strings, so no numeric ordering or
	 * format is enforced.
	 */
	private String c_INS_VERSION;

	private String c_DESC;

	private String c_TEMP_NAME;

	private String c_TEMP_VERSION;

	private String c_DV_TEMP_TYPE;

	private String c_INS_NAME;

	private String c_INS_SUFF;

	public String getC_TEMP_CODE() {
		return c_TEMP_CODE;
	}

	public void setC_TEMP_CODE(String c_TEMP_CODE) {
		this.c_TEMP_CODE = c_TEMP_CODE;
	}

	public String getC_DOC_LIB_PATH() {
		return c_DOC_LIB_PATH;
	}

	public void setC_DOC_LIB_PATH(String c_DOC_LIB_PATH) {
		this.c_DOC_LIB_PATH = c_DOC_LIB_PATH;
	}

	public String getC_DV_TEMP_MODE() {
		return c_DV_TEMP_MODE;
	}

	public void setC_DV_TEMP_MODE(String c_DV_TEMP_MODE) {
		this.c_DV_TEMP_MODE = c_DV_TEMP_MODE;
	}

	public String getC_INS_VERSION() {
		return c_INS_VERSION;
	}

	public void setC_INS_VERSION(String c_INS_VERSION) {
		this.c_INS_VERSION = c_INS_VERSION;
	}

	public String getC_DESC() {
		return c_DESC;
	}

	public void setC_DESC(String c_DESC) {
		this.c_DESC = c_DESC;
	}

	public String getC_TEMP_NAME() {
		return c_TEMP_NAME;
	}

	public void setC_TEMP_NAME(String c_TEMP_NAME) {
		this.c_TEMP_NAME = c_TEMP_NAME;
	}

	public String getC_TEMP_VERSION() {
		return c_TEMP_VERSION;
	}

	public void setC_TEMP_VERSION(String c_TEMP_VERSION) {
		this.c_TEMP_VERSION = c_TEMP_VERSION;
	}

	public String getC_DV_TEMP_TYPE() {
		return c_DV_TEMP_TYPE;
	}

	public void setC_DV_TEMP_TYPE(String c_DV_TEMP_TYPE) {
		this.c_DV_TEMP_TYPE = c_DV_TEMP_TYPE;
	}

	public String getC_INS_NAME() {
		return c_INS_NAME;
	}

	public void setC_INS_NAME(String c_INS_NAME) {
		this.c_INS_NAME = c_INS_NAME;
	}

	public String getC_INS_SUFF() {
		return c_INS_SUFF;
	}

	public void setC_INS_SUFF(String c_INS_SUFF) {
		this.c_INS_SUFF = c_INS_SUFF;
	}

}
