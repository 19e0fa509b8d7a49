/*
 * Holds the reminder table's name on the one constant tableInfo; toString returns that name, not
 * the constant.
 */
package com.brabelor.fast.systemmanager.workspace.panel.dao;

public enum VatPlanSecVarTableName {
	tableInfo("T_S_VATPLAN_REMIND");//增值税方案设置提醒表名
	
	private String value;
	
	VatPlanSecVarTableName(String value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return value.toString();
	}
}
