/*
 * Names the single link table, T_S_MT_INDEX_DB, which toString returns for the resolver.
 */
package com.brabelor.fast.monitor.service.crud.linkage.dao;

public enum MonitorLinkageTableName {
	Linkage("T_S_MT_INDEX_DB");
	
	private String value;
	private MonitorLinkageTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
