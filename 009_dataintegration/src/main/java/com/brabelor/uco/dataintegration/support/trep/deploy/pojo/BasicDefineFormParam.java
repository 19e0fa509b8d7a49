/*
 * A plain BasePojo holder for a single form parameter. It stores the page name, catalog code,
 * report code, parameter code and value as strings, with unchecked accessors.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class BasicDefineFormParam extends BasePojo {
	private String pageName;

	private String catalogCode;

	private String reportCode;

	/**
	 * One code and one value per instance, so a form with several parameters needs one object for
	 * each parameter.
	 */
	private String paramCode;

	private String paramValue;

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getCatalogCode() {
		return catalogCode;
	}

	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

}
