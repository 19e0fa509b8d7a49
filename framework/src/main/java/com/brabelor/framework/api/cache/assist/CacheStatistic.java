/*
 * Carries the group and row counts of one cache as a plain bean. BaseCache.getStatistic fills it
 * from the group's enum name and its current row count.
 */
package com.brabelor.framework.api.cache.assist;

/** The group and size of a cache. */
public class CacheStatistic extends com.brabelor.framework.api.common.co.BasePojo {

	private String c_CACHE_GROUP;
	/**
	 * BaseCache.getStatistic sets neither this nor the product line, so both stay null in its
	 * statistics.
	 */
	private String c_CACHE_GROUP_P;
	private String c_PRODUCTLINE;
	/**
	 * BaseCache.getStatistic sets this and the memory store size to the same mapT size, so the two
	 * always match for caches built there.
	 */
	private long n_CACHE_SIZE;
	private long n_MEMORY_STORE_SIZE;

	public String getC_CACHE_GROUP() {
		return c_CACHE_GROUP;
	}

	public void setC_CACHE_GROUP(String c_CACHE_GROUP) {
		this.c_CACHE_GROUP = c_CACHE_GROUP;
	}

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


	public String getC_CACHE_GROUP_P() {
		return c_CACHE_GROUP_P;
	}

	public void setC_CACHE_GROUP_P(String c_CACHE_GROUP_P) {
		this.c_CACHE_GROUP_P = c_CACHE_GROUP_P;
	}

	public String getC_PRODUCTLINE() {
		return c_PRODUCTLINE;
	}

	public void setC_PRODUCTLINE(String c_PRODUCTLINE) {
		this.c_PRODUCTLINE = c_PRODUCTLINE;
	}
}
