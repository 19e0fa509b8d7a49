package com.brabelor.framework.api.cache.assist;

/** How a remote cache is to be refreshed. */
public enum CacheUpdate {
	ID_DEL, ID_UPD, ALL, TIMESTAMP
}
