package com.brabelor.fast.atomicdata.dict.dao;

/**
 * 词汇属性到列名; T_S_DV_VOC (keyed by C_DV_CODE) has no id or audit columns, so those properties map to none.
 */
public enum VocabularyColumnName {
	id(""),
	c_DV_CODE("C_DV_CODE"),
	c_DV_NAME("C_DV_NAME"),
	c_DV_TYPE("C_DV_TYPE"),
	n_ORDER("N_ORDER"),
	c_DESC("C_DESC"),
	c_AUTH_ORG_CODE("C_AUTH_ORG_CODE"),
	modifier(""),
	modifyDate(""),
	operator(""),
	auditDate(""),
	auditState("");

	private String value = null;

	private VocabularyColumnName(String value) {
		this.value = value;
	}

	public String toString() {
		return this.value;
	}
}
