/*
 * Names the live SQL configuration table and its recycle table for name resolution.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

public enum SqlConfigTableName {
	SqlConfig("T_S_M_DOC_SQL"),
	recycle("R_S_M_DOC_SQL_R");
	
	private String value;
	private SqlConfigTableName(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
