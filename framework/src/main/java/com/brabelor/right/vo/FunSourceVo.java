/*
 * Bundles application codes with query parameters as one serialisable argument, matching
 * IFastFunRightService.queryByAppCodes(appCodes, params).
 */
package com.brabelor.right.vo;

import java.util.HashMap;

/** Query of the functions of some applications. */
public class FunSourceVo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String[] appCodes;
	/**
	 * params is null until set.
	 */
	private HashMap<String, String> params;

	public String[] getAppCodes() {
		return appCodes;
	}

	public void setAppCodes(String[] appCodes) {
		this.appCodes = appCodes;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
}
