/*
 * Names complex caches: registerCache sets each one's value class and the property names read for
 * key and converted value, and bindDataService attaches the data service that reloads it.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.framework.api.cache.IDataServiceForCache;

public interface IComplexCacheManager<KeyType, KeyConvertType, ValueType> {

    IComplexCache<KeyType, KeyConvertType, ? extends ValueType> getCache(String cacheName);
    
    void registerCache(String cacheName, Class<? extends ValueType> valueCls, String keyPropertyName, String convertPropertyName);
    
    IDataServiceForCache getDataService(String cacheName);
    
    void bindDataService(String cacheName, IDataServiceForCache dataService);
    
    void bindDataService(String cacheName, ClassLoader classLoader, String beanId);
    
}
