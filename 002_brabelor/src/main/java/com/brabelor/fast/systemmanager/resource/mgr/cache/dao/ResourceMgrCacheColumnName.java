/*
 * Maps cache-record property names to the column names of the resource cache table; toString
 * yields the column name, not the constant name.
 */
package com.brabelor.fast.systemmanager.resource.mgr.cache.dao;

public enum ResourceMgrCacheColumnName {
	id("C_IDEN"),
	c_VIRTUAL_CODE("C_VIRTUAL_CODE"),
	c_CACHE_PATH("C_CACHE_PATH"),
	modifier("C_UPDATE_BY"),
	modifyDate("C_UPDATE_TIME"),
	;
		
	
	private ResourceMgrCacheColumnName(String value) {
		this.value = value;
	}

	private String value;
	
	@Override
	public String toString() {
		return value.toString();
	}
}
