/*
 * Web-service contract for refreshing a cache group and returning its text result.
 */
package com.brabelor.fast.cache.webservice;

public interface ICacheRefreshWebService {
    /**
     * 刷新缓存
     */
    public String refresh(String cacheGroup);
}
