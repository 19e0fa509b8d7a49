/*
 * Single constant naming the reminder policy table, which the builder's getTableName resolves.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum RemindPolicyTableName {
	userInfo("T_S_M_REMIND_POLICY");
	
	private String value;
	
	private RemindPolicyTableName(String value){
		this.value=value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
