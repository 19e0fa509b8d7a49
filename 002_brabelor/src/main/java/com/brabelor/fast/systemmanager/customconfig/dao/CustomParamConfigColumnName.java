/*
 * Maps each config property name to its column; the SQL builder looks constants up by property
 * name and reads the column through toString.
 */
package com.brabelor.fast.systemmanager.customconfig.dao;

public enum CustomParamConfigColumnName {
	/**
	 * Only the id property differs from its column name, C_IDEN.
	 */
	id("C_IDEN"),
	c_Fun_Code("c_Fun_Code"),
	c_Param_Desc("c_Param_Desc"),
	c_Param_Name("c_Param_Name"),
	c_Param_Value("c_Param_Value"),
	c_Update_By("c_Update_By"),
	c_Update_Time("c_Update_Time");
	private  String value;
	
	private CustomParamConfigColumnName(String strValue) {
		this.value = strValue;
	}

	public String toString() {
		return this.value.toString();
	}
}
