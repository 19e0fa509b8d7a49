/*
 * Carries the same page, catalog and report codes as the interface-port queries, plus paramList, a
 * list of BasicDefineFormParam entries stored by reference. An unset list reads null, which
 * callers must tell apart from an empty list.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.BasicDefineFormParam;
import java.util.List;
public class SaveBasicDefineFormParamVo {
	private String pageName;

	private String catalogCode;

	private String reportCode;

	private List<BasicDefineFormParam> paramList;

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

	public List<BasicDefineFormParam> getParamList() {
		return paramList;
	}

	public void setParamList(List<BasicDefineFormParam> paramList) {
		this.paramList = paramList;
	}

}
