package com.brabelor.framework.api.cache.cfgbean;
public class BootstrapCacheLoaderFactory {
	private String properties;
	public String getProperties() { return properties; }
	public void setProperties(String properties) { this.properties = properties; }
}
