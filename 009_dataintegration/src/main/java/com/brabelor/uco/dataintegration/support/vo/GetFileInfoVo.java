/*
 * File-info arguments: catalog code, page name, report code and a list of portCodes. The three
 * codes use lower-case c_ field names with matching accessors such as getC_catalog_code, unlike
 * the camel-case names QueryInterfacePortsVo uses for the same three values.
 */
package com.brabelor.uco.dataintegration.support.vo;

import java.util.List;
public class GetFileInfoVo {
	private String c_catalog_code;

	private String c_page_name;

	private String c_report_code;

	private List<String> portCodes;

	public String getC_catalog_code() {
		return c_catalog_code;
	}

	public void setC_catalog_code(String c_catalog_code) {
		this.c_catalog_code = c_catalog_code;
	}

	public String getC_page_name() {
		return c_page_name;
	}

	public void setC_page_name(String c_page_name) {
		this.c_page_name = c_page_name;
	}

	public String getC_report_code() {
		return c_report_code;
	}

	public void setC_report_code(String c_report_code) {
		this.c_report_code = c_report_code;
	}

	public List<String> getPortCodes() {
		return portCodes;
	}

	public void setPortCodes(List<String> portCodes) {
		this.portCodes = portCodes;
	}

}
