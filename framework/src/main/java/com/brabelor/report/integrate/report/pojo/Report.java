/*
 * Gives one type to both levels of the list that IReportDataService.getAllReportBySystemCode
 * returns. Catalog fields and report fields sit side by side, and a node's reports hang under
 * children.
 */
package com.brabelor.report.integrate.report.pojo;

import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;

/** A report, or a report catalog with its reports as children. */
public class Report extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String catalogId;
	private String catalogName;
	private String reportCode;
	private String reportName;
	/**
	 * Because children holds the same type, a tree of any depth can be built, and the list stays
	 * null until it is set.
	 */
	private List<Report> children;

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public List<Report> getChildren() {
		return children;
	}

	public void setChildren(List<Report> children) {
		this.children = children;
	}
}
