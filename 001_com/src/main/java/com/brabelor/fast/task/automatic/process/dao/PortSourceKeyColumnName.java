/*
 * Lists three port source key columns, and toString yields each column name, which
 * PortSourceKeyDao resolves through dbNameResolver when it reads rows.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyColumnName {

	f_sourcekey("f_sourcekey"),//组合群编号
	f_portcode("f_portcode"),
	f_datetime("f_datetime");
	
	private String value;

	private PortSourceKeyColumnName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
