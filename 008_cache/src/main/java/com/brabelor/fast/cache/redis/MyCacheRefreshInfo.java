/*
 * Message naming a cache and the operation to apply to it; RedisCachePublisher serializes it with
 * JsonUtil.toString onto the Redis list QUEUE_NAME, and RedisCacheSubscriber rebuilds it with
 * JsonUtil.toBean.
 */
package com.brabelor.fast.cache.redis;

public class MyCacheRefreshInfo {
    
    private String cacheName;
    
    private String cacheOper;
    
    /**
     * Redis list key shared by the publisher's rpush and the lpop in RedisCacheThread.
     */
    public static final String QUEUE_NAME = "myCacheInfo";
    
    /**
     * Operation values matched by DefaultCacheRefreshInfoProcessor; any other value is ignored
     * there.
     */
    public static final String OPER_INIT = "init";
    
    public static final String OPER_EDIT = "edit";
    
    public static final String OPER_DELETE = "delete";
    
    public MyCacheRefreshInfo() {
        
    }
    
    public MyCacheRefreshInfo(String cacheName, String cacheOper) {
        this.cacheName = cacheName;
        this.cacheOper = cacheOper;
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setCacheName(String cacheName) {
        this.cacheName = cacheName;
    }
    
    public String getCacheOper() {
        return cacheOper;
    }

    public void setCacheOper(String cacheOper) {
        this.cacheOper = cacheOper;
    }
    
    public static MyCacheRefreshInfo valueOf(String cacheName, String cacheOper) {
        return new MyCacheRefreshInfo(cacheName, cacheOper);
    }
}
