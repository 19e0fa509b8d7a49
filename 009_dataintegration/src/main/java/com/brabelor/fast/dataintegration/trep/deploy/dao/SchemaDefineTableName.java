/*
 * Names the schema-definition table and its recycle table; toString returns the physical table
 * name.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao;

public enum SchemaDefineTableName {
	SchemaDefine("T_R_TREP_DEF_SCHEMA"),
	recycle("R_R_TREP_DEF_SCHEMA_R");

	private String value;

	private SchemaDefineTableName(String chainType) {
		this.value = chainType;
	}

	@Override
	public String toString() {
		return value;
	}
}
