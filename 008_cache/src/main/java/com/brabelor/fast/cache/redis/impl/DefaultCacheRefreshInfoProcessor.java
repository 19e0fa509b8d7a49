/*
 * Default refresh handler: it looks up the cache and its bound data service by name and, when both
 * exist, reloads the cache according to the message's operation. Messages with no data service, no
 * cache or an unknown operation are dropped.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.IComplexCache;
import com.brabelor.fast.cache.redis.IComplexCacheManager;
import com.brabelor.fast.cache.redis.MyCacheRefreshInfo;
import com.brabelor.fast.cache.redis.MyCacheRefreshInfoProcessor;
import com.brabelor.framework.api.cache.IDataServiceForCache;
import com.brabelor.framework.api.common.co.CacheData;

public class DefaultCacheRefreshInfoProcessor implements MyCacheRefreshInfoProcessor {
    
    /**
     * Shared instance that RedisCacheSubscriber falls back to for cache names with no registered
     * processor.
     */
    public static DefaultCacheRefreshInfoProcessor TEMPLATE = new DefaultCacheRefreshInfoProcessor();

    @SuppressWarnings("rawtypes")
    @Override
    public void process(MyCacheRefreshInfo info) {
        String cacheName = info.getCacheName();
        
        IComplexCacheManager<String, String, ? extends Object> cacheManager = DefaultComplexCacheManager.getInstance();
        
        //做各缓存自己的刷新
        IDataServiceForCache dataService = cacheManager.getDataService(cacheName);
        if (dataService != null) {
            IComplexCache<String, String, ? extends Object> myCache = cacheManager.getCache(cacheName);
            if (myCache != null) {
                //根据操作类型刷新，编辑时按时间戳增量刷新
                String cacheOper = info.getCacheOper();
                if (MyCacheRefreshInfo.OPER_INIT.equals(cacheOper)) {
                    // Init loads data only when no timestamp is stored yet, so a cache that is
                    // already filled is left alone.
                    if (myCache.getTimestamp() == null) {
                        CacheData cacheData = dataService.updateByTimestamp("");
                        myCache.cache(cacheData);
                    }
                } else if (MyCacheRefreshInfo.OPER_DELETE.equals(cacheOper)) {
                    // Delete clears the cache and reloads it from an empty timestamp, the same
                    // call that init uses.
                    myCache.clear();
                    CacheData cacheData = dataService.updateByTimestamp("");
                    myCache.cache(cacheData);
                } else if (MyCacheRefreshInfo.OPER_EDIT.equals(cacheOper)) {
                    // Edit passes the stored timestamp and writes the returned data over the
                    // existing entries without clearing them first.
                    CacheData cacheData = dataService.updateByTimestamp(myCache.getTimestamp());
                    myCache.cache(cacheData);
                }
            }
        }

    }

}
