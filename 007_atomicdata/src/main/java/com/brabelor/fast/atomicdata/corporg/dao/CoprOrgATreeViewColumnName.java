/*
 * Each constant pairs a tree property with a column name that toString returns. Constants built
 * with an empty string, such as creator or n_Level, map to no column and return an empty string.
 */
package com.brabelor.fast.atomicdata.corporg.dao;

public  enum CoprOrgATreeViewColumnName {
    //这里只包含“机构树”需要显示的字段项
	//本对象包含的字段以数据库为准
	
	c_CORP_ORG_CODE("C_CORP_ORG_CODE"), 
	c_CORP_ORG_NAME("C_CORP_ORG_NAME"), 
	c_CORP_ORG_CODE_P("C_CORP_ORG_CODE_P"), 
	c_AUTH_ORG_CODE("C_AUTH_ORG_CODE"), 
	c_DESC("C_DESC"), 
	id("C_IDEN"), 
	creator(""),
	createDate(""),
	operator("C_CHECK_BY"),
	auditDate("C_CHECK_TIME"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	auditState("N_CHECK_STATE"),
	n_Level(""),
	nodeCode(""),
	parentCode(""),	startUseDate(""),
	endUseDate("");

	  private String value = null;

	  private CoprOrgATreeViewColumnName(String value){
	      this.value = value;
	  }

	  public String toString(){
	      return this.value.toString();
	  }

}
