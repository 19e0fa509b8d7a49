/*
 * Holds the route dictionary table name, which toString returns for the SQL built in
 * RouteDictSqlBuilder.
 */
package com.brabelor.fast.task.automatic.routedict.dao;

public enum RouteDictTable {
	/**
	 * 数据字典
	 */
	RouteDict ("T_T_AUTO_ROUTE_DICT");
	
	private String value; 
    private RouteDictTable(String value)
    {
    	this.value = value;
    }
    
    @Override
	public String toString() {
		return this.value.toString();
	}
}
