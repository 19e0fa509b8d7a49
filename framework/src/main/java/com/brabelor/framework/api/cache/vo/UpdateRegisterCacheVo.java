package com.brabelor.framework.api.cache.vo;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
public class UpdateRegisterCacheVo {
	private Ehcache ehcache; private ClassLoader classLoader;
	public Ehcache getEhcache() { return ehcache; }
	public void setEhcache(Ehcache e) { ehcache = e; }
	public ClassLoader getClassLoader() { return classLoader; }
	public void setClassLoader(ClassLoader c) { classLoader = c; }
}
