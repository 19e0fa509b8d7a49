/*
 * Maps each template field to its database column name, which toString returns so the DAO can
 * build SQL from these constants.
 */
package com.brabelor.fast.systemmanager.resource.template.dao;

public enum TemplateColumnName {
	c_TEMP_CODE("C_TEMP_CODE"), c_TEMP_NAME("C_TEMP_NAME"), c_TEMP_VERSION("C_TEMP_VERSION"),
	c_DV_TEMP_TYPE("C_DV_TEMP_TYPE"), c_TEMP_SUFFIX("C_TEMP_SUFFIX"), c_TEMP_SECURITY("C_TEMP_SECURITY"),
	c_DESC("C_DESC"), c_INS_NAME(""), c_INS_SUFF(""), id("C_IDEN");

	private String value;

	private TemplateColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}

}
