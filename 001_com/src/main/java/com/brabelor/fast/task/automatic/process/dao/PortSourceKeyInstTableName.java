/*
 * Names the source key batch instance table; value and toString both give T_T_PORT_SOURCEKEY_INST.
 */
package com.brabelor.fast.task.automatic.process.dao;

public enum PortSourceKeyInstTableName {
	T_T_PORT_SOURCEKEY_INST("T_T_PORT_SOURCEKEY_INST")
	;
	public String value;
	private  PortSourceKeyInstTableName(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return value;
	}
	

}
