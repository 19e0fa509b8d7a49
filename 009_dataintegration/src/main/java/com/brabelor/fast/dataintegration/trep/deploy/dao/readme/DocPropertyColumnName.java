/*
 * Maps document property fields to column names. Each constant keeps the column spelling with a
 * lowercase first letter. The id constant maps to C_IDEN, as in the sibling column enums.
 */
package com.brabelor.fast.dataintegration.trep.deploy.dao.readme;

public enum DocPropertyColumnName {
	c_TEMP_CODE("C_TEMP_CODE"),
	c_ELEMENT_CODE("C_ELEMENT_CODE"),
	c_ELEMENT_NAME("C_ELEMENT_NAME"),
	c_DV_ELEMENT_TYPE("C_DV_ELEMENT_TYPE"),
	c_SERVER_CODE("C_SERVER_CODE"),
	c_VOC_CODE("C_VOC_CODE"),
	c_DV_VOC_TYPE("C_DV_VOC_TYPE"),
	c_ELEMENT_VALUE("C_ELEMENT_VALUE"),
	id("C_IDEN");
	
	private String value;
	private DocPropertyColumnName(String value){
		this.value = value;
	}
	public String toString(){
		return this.value.toString();
	}
}
