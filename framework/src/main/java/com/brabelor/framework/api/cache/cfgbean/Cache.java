/*
 * Binds one cache element of the declaration XML through JAXB: name and isRemote as attributes,
 * and the loader factory as a nested element.
 */
package com.brabelor.framework.api.cache.cfgbean;

import javax.xml.bind.annotation.XmlAttribute;

/** One declared cache: {@code <cache name=".." isRemote=".."><bootstrapCacheLoaderFactory properties="cacheClass=.."/></cache>}. */
public class Cache {

	private String name;
	private boolean isRemote;
	private BootstrapCacheLoaderFactory bootstrapCacheLoaderFactory;

	@XmlAttribute
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The property name comes from the getIsRemote/setIsRemote pair, so JAXB reads and writes the
	 * attribute as isRemote, matching the element in the class comment.
	 */
	@XmlAttribute
	public boolean getIsRemote() {
		return isRemote;
	}

	public void setIsRemote(boolean isRemote) {
		this.isRemote = isRemote;
	}

	public BootstrapCacheLoaderFactory getBootstrapCacheLoaderFactory() {
		return bootstrapCacheLoaderFactory;
	}

	public void setBootstrapCacheLoaderFactory(BootstrapCacheLoaderFactory bootstrapCacheLoaderFactory) {
		this.bootstrapCacheLoaderFactory = bootstrapCacheLoaderFactory;
	}
}
