/*
 * A BasePojo holder for one export report entry. It combines catalog and report codes and names,
 * an export path, a data dimension, and two child lists, one of ClsExportReportGroupPath and one
 * of BasicDefine. The accessors store and return these as given and do no checks or copying.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ClsExportReport extends BasePojo {
	/**
	 * Kept apart from catalogCode; nothing here checks that the two relate.
	 */
	private String catalogCode_P;

	/**
	 * A String, not a boolean, so any text or null is accepted.
	 */
	private String isDetail;

	private String pageName;

	private String catalogCode;

	private String reportCode;

	/**
	 * A single path, held apart from groupPathList; nothing here keeps the two consistent.
	 */
	private String exportPath;

	/**
	 * The getter returns the stored list itself, so adding to it changes this entry; null until
	 * set.
	 */
	private List<ClsExportReportGroupPath> groupPathList;

	private String catalogName;

	private String reportName;

	private String dataDimension;

	/**
	 * Like groupPathList, stored and returned as the same reference and null until set.
	 */
	private List<BasicDefine> basicDefineList;

	public String getCatalogCode_P() {
		return catalogCode_P;
	}

	public void setCatalogCode_P(String catalogCode_P) {
		this.catalogCode_P = catalogCode_P;
	}

	public String getIsDetail() {
		return isDetail;
	}

	public void setIsDetail(String isDetail) {
		this.isDetail = isDetail;
	}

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

	public String getExportPath() {
		return exportPath;
	}

	public void setExportPath(String exportPath) {
		this.exportPath = exportPath;
	}

	public List<ClsExportReportGroupPath> getGroupPathList() {
		return groupPathList;
	}

	public void setGroupPathList(List<ClsExportReportGroupPath> groupPathList) {
		this.groupPathList = groupPathList;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getDataDimension() {
		return dataDimension;
	}

	public void setDataDimension(String dataDimension) {
		this.dataDimension = dataDimension;
	}

	public List<BasicDefine> getBasicDefineList() {
		return basicDefineList;
	}

	public void setBasicDefineList(List<BasicDefine> basicDefineList) {
		this.basicDefineList = basicDefineList;
	}

}
