/*
 * Holds the same five values as QueryAllInterfacePortsStrVo, field for field and accessor for
 * accessor. The portCodes list is kept by reference. expDefault, a primitive, reads false until
 * set, and its getter is isExpDefault rather than getExpDefault.
 */
package com.brabelor.uco.dataintegration.support.vo;

import java.util.List;
public class QueryAllInterfacePortsVo {
	private String pageName;

	private String catalogCode;

	private String reportCode;

	private List<String> portCodes;

	private boolean expDefault;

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

	public List<String> getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}

	public boolean isExpDefault() {
		return expDefault;
	}

	public void setExpDefault(boolean expDefault) {
		this.expDefault = expDefault;
	}

}
