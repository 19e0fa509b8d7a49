/*
 * Names user-defined database types; toString gives the stored name, for example T_FEE_TYPE for
 * FEE_ROW_TYPE.
 */
package com.brabelor.fast.db.upgrade.updatedb.consoper;

/**
 * 自定义类型
 *
 */
public enum OraSelfType {
	FEE_ROW_TYPE		("T_FEE_TYPE"),
	MAP_OBJECT			("T_MAP_OBJECT"),
	MAP_OBJECT_CLOB		("T_MAP_OBJECT_CLOB"),
	MAP_OBJECT_N2N		("T_MAP_OBJECT_N2N");
	
	private String value;
	
	private OraSelfType(String value){
		this.value = value;
	}
	
	public String toString(){
		return this.value;
	}
}
