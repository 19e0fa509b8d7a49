/*
 * Holds two table names as enum constants, and toString yields the stored table name, not the
 * constant's own name.
 */
package com.brabelor.fast.right.operrela.dao;

public enum OperRelaTableName {

	userInfo("T_S_OG_RELA"),
	
	recycle("R_S_OG_RELA_R");
	
	
	private String value;
	OperRelaTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
	
}
