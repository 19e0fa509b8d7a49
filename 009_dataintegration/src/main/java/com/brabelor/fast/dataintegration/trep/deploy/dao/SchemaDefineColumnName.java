/*
 * Maps SchemaDefine property names to schema-definition column names; toString returns the column
 * name.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum SchemaDefineColumnName {
	reportCode("C_REP_CODE"), // 报表编码
	tag("C_TAG"), // 公式标签
	colNum("N_COL"), // 列号
	rowNum("N_ROW"), // 行号
	id("C_IDEN");// ID

	private String value;

	private SchemaDefineColumnName(String val) {
		value = val;
	}

	@Override
	public String toString() {
		return value;
	}
}
