/*
 * Holds one condition definition tied to a report code, with plain accessors. Its code, data
 * source, default value, label and type are all strings. Lists of these hang off both ExportFile
 * and ExportReport. IExportReportService.getConditionDefineMap returns them grouped under string
 * keys.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class ConditionDefine extends BasePojo {
	/**
	 * Every field, this one included, stays null until its setter is called; no value is checked.
	 */
	private String reportCode;

	private String code;

	private String dataSource;

	private String defaultValue;

	private String label;

	private String type;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
