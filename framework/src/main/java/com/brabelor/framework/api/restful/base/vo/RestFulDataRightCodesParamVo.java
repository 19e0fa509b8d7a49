/*
 * Pairs a list of codes with a map of custom parameters in one request body; both start null and
 * are stored and returned as given.
 */
package com.brabelor.framework.api.restful.base.vo;

import java.util.HashMap;
import java.util.List;

/** The body of a data-right query by codes. */
public class RestFulDataRightCodesParamVo {

	private List<String> codes;

	private HashMap<String, String> customParam;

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
