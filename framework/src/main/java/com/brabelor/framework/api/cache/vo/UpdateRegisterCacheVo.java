package com.brabelor.framework.api.cache.vo;

import com.brabelor.framework.api.cache.cfgbean.Ehcache;

/** Cache declarations to register, with the class loader of their bundle. */
public class UpdateRegisterCacheVo {

	private Ehcache ehcache;
	private ClassLoader classLoader;

	public Ehcache getEhcache() {
		return ehcache;
	}

	public void setEhcache(Ehcache ehcache) {
		this.ehcache = ehcache;
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}
}
