package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 词汇属性到列名
 */
public enum VocabularyColumnName {
	id("C_IDEN"),
	c_DV_CODE("C_DV_CODE"),
	c_DV_NAME("C_DV_NAME"),
	c_DV_TYPE("C_DV_TYPE"),
	n_ORDER("N_ORDER"),
	c_DESC("C_DESC"),
	c_AUTH_ORG_CODE("C_AUTH_ORG_CODE"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	auditState("N_CHECK_STATE");

	private String value = null;

	private VocabularyColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}
}
