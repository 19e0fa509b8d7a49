package com.brabelor.framework.api.cache.cfgbean;

import javax.xml.bind.annotation.XmlAttribute;

/** The loader of a declared cache: properties such as "cacheClass=com.x.FooCache". */
public class BootstrapCacheLoaderFactory {

	private String properties;

	@XmlAttribute
	public String getProperties() {
		return properties;
	}

	public void setProperties(String properties) {
		this.properties = properties;
	}
}
