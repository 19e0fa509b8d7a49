/*
 * Interface-port query arguments: report code, catalog code, page name and a portCodes list. It is
 * QueryAllInterfacePortsVo without the expDefault flag, with the fields declared in another order.
 */
package com.brabelor.uco.dataintegration.support.vo;

import java.util.List;
public class QueryInterfacePortsVo {
	private String reportCode;

	private String catalogCode;

	private String pageName;

	private List<String> portCodes;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getCatalogCode() {
		return catalogCode;
	}

	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public List<String> getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}

}
