/*
 * Query arguments: one reportCode and a list of portCodes. The list is stored and handed back as
 * the same reference, not copied.
 */
package com.brabelor.uco.dataintegration.support.vo;

import java.util.List;
public class BaseQueryInterfacePortsVo {
	private String reportCode;

	private List<String> portCodes;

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

}
