/*
 * Holds a report code, a tag and int colNum and rowNum values with plain accessors and no
 * validation.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class SchemaDefine extends BasePojo {

	private String reportCode;

	private String tag;

	/**
	 * Both ints default to 0, so an unset value cannot be told apart from an explicit 0; negative
	 * values are stored as given.
	 */
	private int colNum;

	private int rowNum;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getColNum() {
		return colNum;
	}

	public void setColNum(int colNum) {
		this.colNum = colNum;
	}

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
}
