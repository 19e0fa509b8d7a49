/*
 * Two table-name constants, PAR_TEMPTB and PART_TEMPTB, whose toString returns the table name.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

public enum PartiInfoTableName {

	/**
	 * 参数表名
	 */
	userInfo("PAR_TEMPTB"), userInfoTemp("PART_TEMPTB");

	private String value;

	PartiInfoTableName(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}

}
