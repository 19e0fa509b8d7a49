/*
 * Lists database object kinds, each printing through toString as its lowercase word rather than
 * its constant name.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

/**
 * 工具类使用到得Type及相应类型分离，只是记录与数据库类型约定使用
 *
 */
public enum DbObjectType {
	
	TYPE("type"),
	SEQUENCE("sequence"),
	TABLE("table"),
	FUNCTION("function"),
	PROCEDURE("procedure"),
	VIEW("view"),
	SYNONYM("synonym");
	
	String value;
	
	DbObjectType(String value){
		this.value = value;
	}
	
	public String toString(){
		return value.toString();
	}
}
