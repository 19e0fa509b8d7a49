/*
 * Names the live element server table and its recycle table, and toString yields the table name.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

public enum ElemServerTableName {
	ElemServer("T_S_M_DOC_SERVER"),
	recycle("R_S_M_DOC_SERVER_R");
	
	private String value;
	private ElemServerTableName(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
