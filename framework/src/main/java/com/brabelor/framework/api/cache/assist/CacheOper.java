package com.brabelor.framework.api.cache.assist;

/** What a cache refresh is for. */
public enum CacheOper {
	INIT, EDIT, DEL, AUDIT
}
