/*
 * Names the template table and its recycle table, returned by toString for building SQL.
 */
package com.brabelor.fast.systemmanager.resource.template.dao;

public enum TemplateTableName {
	Template("T_S_M_TEMPLATE"), recycle("R_S_M_TEMPLATE_R");

	private String value;

	private TemplateTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}

}
