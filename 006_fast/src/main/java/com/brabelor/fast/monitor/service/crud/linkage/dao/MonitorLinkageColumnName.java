/*
 * Maps each linkage property name to its database column, and toString yields the column text; for
 * example, c_INDEX_CODE gives C_INDEX_CODE.
 */
package com.brabelor.fast.monitor.service.crud.linkage.dao;

public enum MonitorLinkageColumnName {
	id("C_IDEN"),
	c_DASHBOARD_CODE("C_DASHBOARD_CODE"),
	c_INDEX_CODE("C_INDEX_CODE"),
	c_INDEX_ALIAS("C_INDEX_ALIAS"),
	n_COLS("N_COLS"),
	n_ORDER("N_ORDER");
	
	private String value;
	
	private MonitorLinkageColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
