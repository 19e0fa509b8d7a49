/*
 * Carries a report code, a list of port codes and a date as text in expDateStr. Nothing here
 * parses or checks that string, so the code that reads it sets its format.
 */
package com.brabelor.uco.dataintegration.support.vo;

import java.util.List;
public class UpdateInterfacePortExpDateVo {
	private String reportCode;

	private List<String> portCodeList;

	private String expDateStr;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public List<String> getPortCodeList() {
		return portCodeList;
	}

	public void setPortCodeList(List<String> portCodeList) {
		this.portCodeList = portCodeList;
	}

	public String getExpDateStr() {
		return expDateStr;
	}

	public void setExpDateStr(String expDateStr) {
		this.expDateStr = expDateStr;
	}

}
