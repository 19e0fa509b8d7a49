/*
 * Holds the one V_S_MG_FNT_TYP name that FontTypeSqlBuilder passes to the resolver; toString
 * returns it.
 */
package com.brabelor.fast.mq.support.manager.dao;

public enum FontTypeTableName {
	tableInfo("V_S_MG_FNT_TYP")
	;
	
	private String value = null;
	
	private FontTypeTableName(String value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
