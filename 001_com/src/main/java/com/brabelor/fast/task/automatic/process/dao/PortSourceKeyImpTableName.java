/*
 * Names the source key import table; the public value field and toString both hold
 * T_T_PORT_SOURCEKEY_IMP.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyImpTableName {
	
	T_T_PORT_SOURCEKEY_IMP("T_T_PORT_SOURCEKEY_IMP"),
	
	;
	
	public String value;
	private  PortSourceKeyImpTableName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value;
	}
	

}
