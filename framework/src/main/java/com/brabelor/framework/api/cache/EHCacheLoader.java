package com.brabelor.framework.api.cache;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.brabelor.framework.api.cache.cfgbean.Cache;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;
public class EHCacheLoader {
	private final Map<String, Cache> caches = new ConcurrentHashMap<String, Cache>();
	public static EHCacheLoader newInstance() { return new EHCacheLoader(); }
	public void registerCache(Ehcache ehcache) { for (Cache c : ehcache.getCache()) if (c.getName() != null) caches.put(c.getName(), c); }
	public void removeCache(String name) { if (name != null) caches.remove(name); }
	public void removeAll() { caches.clear(); }
}
