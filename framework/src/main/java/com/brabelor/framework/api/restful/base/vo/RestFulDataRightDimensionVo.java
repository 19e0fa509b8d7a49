/*
 * Pairs one dimension type with a custom-parameter map so both arrive in a single request body;
 * neither is checked or defaulted.
 */
package com.brabelor.framework.api.restful.base.vo;

import java.util.HashMap;

/** The body of a data-right query by dimension. */
public class RestFulDataRightDimensionVo {

	private String dimensionType;

	private HashMap<String, String> customParam;

	public String getDimensionType() {
		return dimensionType;
	}

	public void setDimensionType(String dimensionType) {
		this.dimensionType = dimensionType;
	}

	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}
}
