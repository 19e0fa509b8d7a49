/*
 * Holds the resource cache table name; toString returns the stored table name rather than the
 * constant name.
 */
package com.brabelor.fast.systemmanager.resource.mgr.cache.dao;

public enum ResourceMgrCacheTableName {
    resourceCache("T_S_RESOURCE_CACHE"),
   ;
    
    
    
	private ResourceMgrCacheTableName(String value) {
		this.value = value;
	}

	private String value;
	
	@Override
	public String toString() {
		return value.toString();
	}
}
