/*
 * Groups a check type, a check rule and an ImportDynamicRule into one object that ImpCfgGroup,
 * ImpCfgGroupFile and ImportOperItem nest as checkInfo.
 */
package com.brabelor.uco.dataintegration.support.dataservice.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class ImportCheckInfo extends BasePojo {
	private String c_CHECK_TYPE;

	private String c_CHECK_RULE;

	/**
	 * Null until setDynamicRule is called, so readers must allow for that.
	 */
	private ImportDynamicRule dynamicRule;

	public String getC_CHECK_TYPE() {
		return c_CHECK_TYPE;
	}

	public void setC_CHECK_TYPE(String c_CHECK_TYPE) {
		this.c_CHECK_TYPE = c_CHECK_TYPE;
	}

	public String getC_CHECK_RULE() {
		return c_CHECK_RULE;
	}

	public void setC_CHECK_RULE(String c_CHECK_RULE) {
		this.c_CHECK_RULE = c_CHECK_RULE;
	}

	public ImportDynamicRule getDynamicRule() {
		return dynamicRule;
	}

	public void setDynamicRule(ImportDynamicRule dynamicRule) {
		this.dynamicRule = dynamicRule;
	}

}
