/*
 * Maps each route dictionary field to its table column name, which toString returns for use as a
 * ResultSet label or as the key passed to the DBNameResolver.
 */
package com.brabelor.fast.task.automatic.routedict.dao;

public enum RouteDictColumnName {
	/**
	 * 数据ID
	 */
	id ("C_IDEN"),
	/**
	 * 数据类型（业务主体）
	 */
	dataType ("C_DATA_TYPE"),
	/**
	 * 数据名称
	 */
	dataName ("C_DATA_NAME"),
	/**
	 * 数据值（业务主体代码）
	 */
	dataValue ("C_DATA_VALUE");
	
	private String value; 
    private RouteDictColumnName(String value)
    {
    	this.value = value;
    }
    
    @Override
	public String toString() {
		return this.value.toString();
	}
}
