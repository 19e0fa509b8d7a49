/*
 * Holds one ImportDynamicRule as three Strings and is nested inside ImportCheckInfo.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ImportDynamicRule extends BasePojo {
	private String c_KEYWORD;

	private String c_CONTENT;

	/**
	 * All port codes sit in one String, unlike the List<String> listPort used by ImpCfgGroup and
	 * ImportOperItem.
	 */
	private String portCodes;

	public String getC_KEYWORD() {
		return c_KEYWORD;
	}

	public void setC_KEYWORD(String c_KEYWORD) {
		this.c_KEYWORD = c_KEYWORD;
	}

	public String getC_CONTENT() {
		return c_CONTENT;
	}

	public void setC_CONTENT(String c_CONTENT) {
		this.c_CONTENT = c_CONTENT;
	}

	public String getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(String portCodes) {
		this.portCodes = portCodes;
	}

}
