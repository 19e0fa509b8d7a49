/*
 * Single constant whose toString yields the table name T_S_M_REMIND_POLICY_RELA.
 */
package com.brabelor.fast.systemmanager.workspace.dao;

public enum RemindPolicyRelaTableName {
	userInfo("T_S_M_REMIND_POLICY_RELA");
	
	private String value;
	
	private RemindPolicyRelaTableName(String value){
		this.value=value;
	}
	
	@Override
	public String toString() {
		return value.toString();
	}
}
