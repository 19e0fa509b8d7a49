/*
 * Holds the linkage table constant and its physical table name, which toString returns.
 */
package com.brabelor.fast.monitor.linkage.dao;

public enum IndexBoardLinkTableName {
	/**
	 * 联动表
	 */
	linkage("T_M_INDEX_DASHBOARD");

	private String value;

	private IndexBoardLinkTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value.toString();
	}
}
