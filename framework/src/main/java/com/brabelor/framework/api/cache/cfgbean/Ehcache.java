package com.brabelor.framework.api.cache.cfgbean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/** A bundle's cache declarations: its META-INF/config/ehcache.xml, {@code <ehcache><cache .../></ehcache>}. */
@XmlRootElement(name = "ehcache")
public class Ehcache {

	private List<Cache> cache = new ArrayList<Cache>();

	public List<Cache> getCache() {
		return cache;
	}

	public void setCache(List<Cache> cache) {
		this.cache = cache;
	}
}
