package com.brabelor.framework.api.cache.assist;
public class CacheStatistic {
	private long N_CACHE_SIZE; private long N_MEMORY_STORE_SIZE;
	public long getN_CACHE_SIZE() { return N_CACHE_SIZE; }
	public void setN_CACHE_SIZE(long v) { N_CACHE_SIZE = v; }
	public long getN_MEMORY_STORE_SIZE() { return N_MEMORY_STORE_SIZE; }
	public void setN_MEMORY_STORE_SIZE(long v) { N_MEMORY_STORE_SIZE = v; }
}
