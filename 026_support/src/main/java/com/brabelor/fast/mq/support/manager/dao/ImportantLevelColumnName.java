/*
 * Maps each column constant to its column text. Lookups by valueOf use the constant name, which
 * equals that text except for id, which maps to C_IDEN.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum ImportantLevelColumnName {
	id("C_IDEN")
	,c_DV_CODE("c_DV_CODE")
	,c_DV_NAME("c_DV_NAME")
	,c_DV_TYPE("c_DV_TYPE")
	,c_DESC("c_DESC")
	,n_ORDER("n_ORDER")
	,c_DV_STATE("c_DV_STATE")
	;
	
	private String value = null;
	
	private ImportantLevelColumnName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
