/*
 * Maps organisation-user property names to column names, and toString returns the column, e.g.
 * c_CORP_ORG_CODE gives C_CORP_ORG_CODE.
 */
package com.brabelor.fast.atomicdata.corporg.dao;

/**
 * 机构用户属性到列名
 */
public enum CorpUserColumnName {
	id("C_IDEN"),
	c_CORP_ORG_CODE("C_CORP_ORG_CODE"),
	c_DATA_TYPE("C_DATA_TYPE");

	private String value = null;

	private CorpUserColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}
}
