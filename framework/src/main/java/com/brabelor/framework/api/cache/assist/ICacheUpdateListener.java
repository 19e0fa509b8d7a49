/*
 * Declares how a cache takes refreshes; BaseCache implements it and by default reloads all rows
 * for both kinds.
 */
package com.brabelor.framework.api.cache.assist;

import com.brabelor.framework.api.cache.CacheRefreshInfo;

/** Applies refreshes to a cache. */
public interface ICacheUpdateListener {

	void update(CacheRefreshInfo info);

	void updateRemote(CacheRefreshInfo info);

	long incrementAndGetUpdateCount();
}
