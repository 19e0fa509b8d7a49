/*
 * Maps report-group property names to column names; toString returns the mapped name, and
 * ExportReportSqlBuilder looks constants up by property name.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum ExportReportColumnName {

	catalogCode("C_CATALOG_CODE"),
	catalogName("C_CATALOG_NAME"),
	catalogCode_P("C_CATALOG_CODE_P"),
	reportCode("C_REPORT_CODE"),
	reportName("C_REPORT_NAME"),
	isDetail("C_IS_DETAIL"),
	pageName("C_PAGE_NAME"),
	id("C_IDEN"),
	modifier("C_UPDATE_BY"),
	/**
	 * These constants map to an empty string, and toString returns that for them.
	 */
	exportPath(""),
	dataDimension("C_DATA_DIMENSION"),
	basicDefineList(""),
	endUseDate(""),
	groupPathList(""),
	startUseDate(""),
	modifyDate("C_UPDATE_TIME");
	private String value = null;
		private ExportReportColumnName(String value) {
			this.value = value;
		}
	public String toString(){
		return value.toString();
	}
}
