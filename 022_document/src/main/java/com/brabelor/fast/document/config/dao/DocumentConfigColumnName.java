/*
 * Maps each document-configuration property name to its database column name, and toString returns
 * the column name. DocumentConfigSqlBuilder.getColumnNameByProperty looks constants up by their
 * exact Java name through valueOf, so renaming a constant changes which property names resolve.
 */
package com.brabelor.fast.document.config.dao;

public enum DocumentConfigColumnName {
	
	id("C_IDEN"),
	c_ID_P("C_IDEN_P"),
	c_Config_Level("C_CONFIG_LEVEL"),
	c_Fun_Code("C_FUN_CODE"),
	c_Document_Type_Code("C_DOCUMENT_TYPE_CODE"),
	c_Virtual_Path("C_VIRTUAL_PATH"),
	c_Business_Type("C_BUSINESS_TYPE"),
	c_Name_Prefix("C_NAME_PREFIX"),
	c_Check_Type("C_CHECK_TYPE"),
	c_Check_Rule("C_CHECK_RULE"),
	c_Desc("C_DESC"),
	c_Default_Config("C_DEFAULT_CONFIG"),
	c_File_Repeat_Name("C_FILE_REPEAT_NAME"),
	c_MKT_CODE("C_MKT_CODE"),
	c_DT_CODE("C_DT_CODE"),
	
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	auditState("N_CHECK_STATE");
	
	//--------------------固定代码------------------------------
	private String value;
	
	private DocumentConfigColumnName(String columnName)	{
		this.value = columnName;
	}
	/**
	 * Returns the column name and not the constant name, so c_Fun_Code prints as C_FUN_CODE.
	 */
	public String toString(){
		return this.value.toString();
	}
	
}
