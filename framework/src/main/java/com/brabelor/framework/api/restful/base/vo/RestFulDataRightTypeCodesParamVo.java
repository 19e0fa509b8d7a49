/*
 * Carries a dimension type, a list of codes and a custom-parameter map in one request body; all
 * three start null and are stored as given, with no checks.
 */
package com.brabelor.framework.api.restful.base.vo;

import java.util.HashMap;
import java.util.List;

/** The body of a data-right query by dimension and codes. */
public class RestFulDataRightTypeCodesParamVo {

	private String dimensionType;

	/**
	 * The caller's list itself is kept, so later changes to it show through getCodes.
	 */
	private List<String> codes;

	private HashMap<String, String> customParam;

	public String getDimensionType() {
		return dimensionType;
	}

	public void setDimensionType(String dimensionType) {
		this.dimensionType = dimensionType;
	}

	public List<String> getCodes() {
		return codes;
	}

	public void setCodes(List<String> codes) {
		this.codes = codes;
	}

	public HashMap<String, String> getCustomParam() {
		return customParam;
	}

	public void setCustomParam(HashMap<String, String> customParam) {
		this.customParam = customParam;
	}
}
