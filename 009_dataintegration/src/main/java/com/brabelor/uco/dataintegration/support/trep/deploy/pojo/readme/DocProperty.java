/*
 * Holds one property row for a readme as strings. It carries template and server codes, then
 * c_ELEMENT_CODE, c_ELEMENT_NAME, c_ELEMENT_VALUE, c_DV_ELEMENT_TYPE, c_VOC_CODE and
 * c_DV_VOC_TYPE. The fields are declared in two groups, the second after the first accessor pair,
 * which makes no difference in Java. ListProperty carries lists of these rows.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme;

import com.brabelor.framework.api.common.co.BasePojo;

public class DocProperty extends BasePojo {
	/**
	 * c_TEMP_CODE and c_SERVER_CODE share names with fields in Template and ElemServer. Nothing in
	 * these classes ties the values together.
	 */
	private String c_TEMP_CODE;

	private String c_SERVER_CODE;

	public String getC_TEMP_CODE() {
		return c_TEMP_CODE;
	}

	public void setC_TEMP_CODE(String c_TEMP_CODE) {
		this.c_TEMP_CODE = c_TEMP_CODE;
	}

	public String getC_SERVER_CODE() {
		return c_SERVER_CODE;
	}

	public void setC_SERVER_CODE(String c_SERVER_CODE) {
		this.c_SERVER_CODE = c_SERVER_CODE;
	}

	private String c_ELEMENT_CODE;

	private String c_ELEMENT_NAME;

	private String c_DV_ELEMENT_TYPE;

	private String c_VOC_CODE;

	private String c_DV_VOC_TYPE;

	private String c_ELEMENT_VALUE;

	public String getC_ELEMENT_CODE() {
		return c_ELEMENT_CODE;
	}

	public void setC_ELEMENT_CODE(String c_ELEMENT_CODE) {
		this.c_ELEMENT_CODE = c_ELEMENT_CODE;
	}

	public String getC_ELEMENT_NAME() {
		return c_ELEMENT_NAME;
	}

	public void setC_ELEMENT_NAME(String c_ELEMENT_NAME) {
		this.c_ELEMENT_NAME = c_ELEMENT_NAME;
	}

	public String getC_DV_ELEMENT_TYPE() {
		return c_DV_ELEMENT_TYPE;
	}

	public void setC_DV_ELEMENT_TYPE(String c_DV_ELEMENT_TYPE) {
		this.c_DV_ELEMENT_TYPE = c_DV_ELEMENT_TYPE;
	}

	public String getC_VOC_CODE() {
		return c_VOC_CODE;
	}

	public void setC_VOC_CODE(String c_VOC_CODE) {
		this.c_VOC_CODE = c_VOC_CODE;
	}

	public String getC_DV_VOC_TYPE() {
		return c_DV_VOC_TYPE;
	}

	public void setC_DV_VOC_TYPE(String c_DV_VOC_TYPE) {
		this.c_DV_VOC_TYPE = c_DV_VOC_TYPE;
	}

	public String getC_ELEMENT_VALUE() {
		return c_ELEMENT_VALUE;
	}

	public void setC_ELEMENT_VALUE(String c_ELEMENT_VALUE) {
		this.c_ELEMENT_VALUE = c_ELEMENT_VALUE;
	}
}
