/*
 * Maps each enum constant to a database column name, which toString returns, so a constant can be
 * written into query text as its column.
 */
package com.brabelor.fast.systemmanager.resource.mgr.dao;

public enum ResourceMgrColumnName {
	id("C_IDEN"),
	c_VIRTUAL_CODE("C_VIRTUAL_CODE"),
	c_VIRTUAL_CODE_P("C_VIRTUAL_CODE_P"),
	c_NAME("C_NAME"),	
	c_DEFAULT("C_DEFAULT"),
	c_TYPE("C_TYPE"),
	c_LEAF("C_LEAF"),
	c_VIRTUAL_PATH("C_VIRTUAL_PATH"), 
	c_LOCAL_PATH("C_LOCAL_PATH"),
	c_PHYSICAL_PATH("C_PHYSICAL_PATH"),
	c_GRIDFS_OBJECT_ID("C_GRIDFS_OBJECT_ID"),          
	n_ORDER("N_ORDER"),
	c_DOCUMENT_TYPE_CODE("C_DOCUMENT_TYPE_CODE"),
	c_BUSINESS_TYPE("C_BUSINESS_TYPE"),
	c_FUN_CODE("C_FUN_CODE"),
	c_PORT_CODE("C_PORT_CODE"),
	c_DATA_ID("C_DATA_ID"),
	c_DATA_TIME("C_DATA_TIME"),
	n_CHECK_STATE("N_CHECK_STATE"),
	/**
	 * Only id, modifier and modifyDate have column names that differ from their constant names in
	 * more than letter case.
	 */
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	c_CHECK_BY("C_CHECK_BY"),
	c_CHECK_TIME("C_CHECK_TIME"),
	c_DT_CODE("C_DT_CODE"),
	c_MKT_CODE("C_MKT_CODE");
	
	private String value="";
	
	private ResourceMgrColumnName(String value){
		this.value=value;
	}
	
	/**
	 * Returns the column name rather than the constant name, so modifyDate.toString() gives
	 * "C_UPDATE_TIME" while name() still gives "modifyDate".
	 */
	public String toString() {
		return value.toString();
	}

}
