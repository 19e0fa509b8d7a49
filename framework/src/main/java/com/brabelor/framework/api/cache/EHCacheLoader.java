/*
 * Keeps the node's cache declarations in a map keyed by cache name, which concurrent register and
 * remove calls can share.
 */
package com.brabelor.framework.api.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.api.cache.cfgbean.Cache;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;

/** The cache declarations registered on this node, by name. */
public class EHCacheLoader {

	private final Map<String, Cache> caches = new ConcurrentHashMap<String, Cache>();

	public static EHCacheLoader newInstance() {
		return new EHCacheLoader();
	}

	public void registerCache(Ehcache ehcache) {
		for (Cache cache : ehcache.getCache()) {
			// ConcurrentHashMap rejects null keys, so caches without a name are skipped. A
			// repeated name replaces the earlier declaration.
			if (cache.getName() != null) {
				caches.put(cache.getName(), cache);
			}
		}
	}

	public void removeCache(String cacheName) {
		// The null guard is needed for the same reason: the map would throw on a null key.
		if (cacheName != null) {
			caches.remove(cacheName);
		}
	}

	public void removeAll() {
		caches.clear();
	}
}
