package com.brabelor.framework.api.cache.cfgbean;

/** One declared cache. */
public class Cache {

	private String name;
	private boolean isRemote;
	private BootstrapCacheLoaderFactory bootstrapCacheLoaderFactory;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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
