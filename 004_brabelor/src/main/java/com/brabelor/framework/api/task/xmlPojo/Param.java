/*
 * Carries one parameter record as eight String properties; each getter returns exactly what its
 * setter last stored, with no checks, trimming or defaults, so every property reads null until it
 * is set. TaskItem holds these records in its paramMeta list.
 */
package com.brabelor.framework.api.task.xmlPojo;

import com.brabelor.framework.api.common.co.BaseBean;

public class Param extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String code;
	private String extendInfo;
	private String itemParamID;
	private String key;
	private String name;
	private String paramValue;
	/**
	 * This is separate storage from paramValue: neither setter touches the other field, so a value
	 * set here is not visible through getParamValue.
	 */
	private String paramValueClob;
	private String values;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(String extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getItemParamID() {
		return itemParamID;
	}

	public void setItemParamID(String itemParamID) {
		this.itemParamID = itemParamID;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getParamValueClob() {
		return paramValueClob;
	}

	public void setParamValueClob(String paramValueClob) {
		this.paramValueClob = paramValueClob;
	}

	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
	}


}
