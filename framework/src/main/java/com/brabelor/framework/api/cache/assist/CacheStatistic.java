package com.brabelor.framework.api.cache.assist;

/** The size of a cache. */
public class CacheStatistic {

	private long n_CACHE_SIZE;
	private long n_MEMORY_STORE_SIZE;

	public long getN_CACHE_SIZE() {
		return n_CACHE_SIZE;
	}

	public void setN_CACHE_SIZE(long n_CACHE_SIZE) {
		this.n_CACHE_SIZE = n_CACHE_SIZE;
	}

	public long getN_MEMORY_STORE_SIZE() {
		return n_MEMORY_STORE_SIZE;
	}

	public void setN_MEMORY_STORE_SIZE(long n_MEMORY_STORE_SIZE) {
		this.n_MEMORY_STORE_SIZE = n_MEMORY_STORE_SIZE;
	}
}
