package com.brabelor.fast.document.config.dao;

/**
 * Constant names are PathPortRela property names; toString gives the T_S_RESOURCE_PORT column.
 */
public enum PathPortRelaColumnName {

	id("C_IDEN"),
	c_VIRTUAL_CODE("C_VIRTUAL_CODE"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	auditState("N_CHECK_STATE");

	private String value;

	private PathPortRelaColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
