/*
 * A contract only. The shown activators call registerCache with the declaring bundle's class
 * loader, so the cache classes it names can be loaded, and call removeCache with the declaration
 * read again from the bundle.
 */
package com.brabelor.framework.api.cache;

import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.cache.cfgbean.Ehcache;

/** The caches of the node: registered from the bundles' declarations, read by group, refreshed. */
public interface ICacheManager {

	HashMap<String, String> getConvertMapBySvcId(String serviceID, List<String> lstKey);

	<T extends BaseCache<?>> T getCache(CacheGroup group);

	void updateFromSub(String message);

	List<CacheGroup> getCacheGroups();

	String refresh(String groupName);

	void registerCache(Ehcache ehcache, ClassLoader classLoader);

	void removeCache(Ehcache ehcache);

	void removeAll();

	String refreshByIds(String cacheGroup, List<String> idList, String operType);

	void refreshAll(List<String> groups);
}
