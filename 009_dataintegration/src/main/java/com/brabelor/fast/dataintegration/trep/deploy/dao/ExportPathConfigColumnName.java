package com.brabelor.fast.dataintegration.trep.deploy.dao;

/**
 * Each constant maps a property of a report path to its column of T_R_REPORT_PATH. toString yields
 * the column.
 */
public enum ExportPathConfigColumnName {

	id("C_IDEN"),

	c_CODE("C_CODE"),

	c_NAME("C_NAME"),

	c_PARENT_CODE("C_PARENT_CODE"),

	c_DISPLAY_CODE("C_DISPLAY_CODE"),

	n_TYPE("N_TYPE"),

	auditState("N_CHECK_STATE"),

	operator("C_CHECK_BY"),

	auditDate("C_CHECK_TIME"),

	modifier("C_UPDATE_BY"),

	modifyDate("C_UPDATE_TIME");

	private String value;

	private ExportPathConfigColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
