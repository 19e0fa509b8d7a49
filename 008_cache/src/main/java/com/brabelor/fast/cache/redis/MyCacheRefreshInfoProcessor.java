/*
 * Handles one refresh message; RedisCacheSubscriber picks one processor per cache name.
 */
package com.brabelor.fast.cache.redis;

public interface MyCacheRefreshInfoProcessor {
    void process(MyCacheRefreshInfo info);
}
