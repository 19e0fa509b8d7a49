package com.brabelor.framework.api.cache.cfgbean;

import java.util.ArrayList;
import java.util.List;

/** A bundle's cache declarations. */
public class Ehcache {

	private List<Cache> cache = new ArrayList<Cache>();

	public List<Cache> getCache() {
		return cache;
	}

	public void setCache(List<Cache> cache) {
		this.cache = cache;
	}
}
