/*
 * Table names for template relations, the live table and its recycle table. toString yields the
 * raw name used in SQL.
 */
package com.brabelor.fast.dataintegration.trep.temprela.dao;

public enum TempRelaTableName {
	
	/**
	 * 估值表产品模板关系表
	 */
	tempRela("T_S_M_TEMPRELA"),
	
	/**
	 * 回收站估值表产品模板关系表
	 */
	recycle("R_S_M_TEMPRELA_R");
	
	private String value;

	private TempRelaTableName(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value;
	}
	
}
