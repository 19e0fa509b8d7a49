package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

public enum DocPropertyTableName {
	DocProperty("T_S_M_DOC_PROP"),
	recycle("R_S_M_DOC_PROP_R");
	
	private String value;
	private DocPropertyTableName(String value){
		this.value = value;
	}
	/**
	 * Returns the table name; recycle gives the R_ table.
	 */
	public String toString(){
		return this.value.toString();
	}
}
