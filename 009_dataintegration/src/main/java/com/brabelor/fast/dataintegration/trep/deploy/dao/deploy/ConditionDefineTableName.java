/*
 * Names the live condition-definition table and its recycle table, and toString yields the table
 * name.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.deploy;

public enum ConditionDefineTableName {
	ConditionDefine("T_R_TREP_DEF_COND"),
	recycle("R_R_TREP_DEF_COND");
	
	private String value;
	private ConditionDefineTableName(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
