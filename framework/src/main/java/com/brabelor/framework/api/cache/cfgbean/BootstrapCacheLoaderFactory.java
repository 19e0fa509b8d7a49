package com.brabelor.framework.api.cache.cfgbean;

/** The loader of a declared cache: properties such as "cacheClass=com.x.FooCache". */
public class BootstrapCacheLoaderFactory {

	private String properties;

	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}
}
