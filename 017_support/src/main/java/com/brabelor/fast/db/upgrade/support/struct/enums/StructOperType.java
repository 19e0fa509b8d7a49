/*
 * Structure operation kinds; toString returns the stored string, which equals each constant name.
 */
package com.brabelor.fast.db.upgrade.support.struct.enums;

/**
 * 结构变化操作类型
 * 
 */
public enum StructOperType {

	CREATE("CREATE"), ALTER("ALTER"), ADD("ADD");

	private StructOperType(String value) {
		this.value = value;
	}

	String value = "";

	public String toString() {
		return this.value.toString();
	}
}
