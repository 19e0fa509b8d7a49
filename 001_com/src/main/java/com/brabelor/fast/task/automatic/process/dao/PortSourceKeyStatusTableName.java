/*
 * Names the source key status table; value and toString both return T_T_PORT_SOURCEKEY_STA, and
 * the public field is never reassigned after construction.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyStatusTableName {
	
	T_T_PORT_SOURCEKEY_STA("T_T_PORT_SOURCEKEY_STA"),
	
	;
	
	public String value;
	private  PortSourceKeyStatusTableName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value;
	}
	

}
