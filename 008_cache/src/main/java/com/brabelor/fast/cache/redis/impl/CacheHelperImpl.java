/*
 * Implements the string-keyed cache lookups. Each call fetches the named cache from
 * DefaultComplexCacheManager, casts it to the caller's value type and then delegates to that
 * cache.
 */
package com.brabelor.fast.cache.redis.impl;

import com.brabelor.fast.cache.redis.ICacheHelper;
import com.brabelor.fast.cache.redis.IComplexCache;
import com.brabelor.fast.cache.redis.IComplexCacheManager;
import com.brabelor.fast.cache.redis.ValueWrapper;

import java.util.HashMap;
import java.util.List;

public class CacheHelperImpl implements ICacheHelper {

    private static CacheHelperImpl instance;
    
    private CacheHelperImpl(){
    }

    public static CacheHelperImpl getInstance() {
        if (instance == null)
            instance = new CacheHelperImpl();
        return instance;
    }

    @Override
    public <ValueType> ValueType getCacheByKey(String cacheName, String key) {
        IComplexCache<String, String, ValueType> myCache = getCache(cacheName);
        // A null wrapper from the cache is returned as a null value.
        ValueWrapper<ValueType> valueWrapper = myCache.get(key);
        return valueWrapper == null ? null : valueWrapper.get();
    }

    @Override
    public <ValueType> List<ValueType> getCacheList(String cacheName) {
        IComplexCache<String, String, ValueType> myCache = getCache(cacheName);
        return myCache.getAllValueList();
    }

	@Override
	public <ValueType> HashMap<String, String> getKeyConvertMap(String cacheName, List<String> listKey) {
		HashMap<String, String> map = new HashMap<String, String>();
		IComplexCache<String, String, ValueType> myCache = getCache(cacheName);
		// Converted values come back in the order of listKey and are paired by index, so keys [a,
		// b] with [A, B] give {a=A, b=B}. A null result or a length mismatch returns the map
		// empty.
		List<String> convertStrList = myCache.getKeyConvertList(listKey);
		if (convertStrList != null && convertStrList.size() == listKey.size()) {
			for (int i = 0; i < listKey.size(); i++) {
				map.put(listKey.get(i), convertStrList.get(i));
			}
			return map;
		} else {
			return map;
		}
	}

	@Override
	public <ValueType> HashMap<String, String> getKeyConvertMap(String cacheName) {
		
		IComplexCache<String, String, ValueType> myCache = getCache(cacheName);
		
		return (HashMap)myCache.getKeyConvertMap();
	}
	
	/**
	 * The unchecked cast lets one manager serve every value type; a type mismatch only shows up
	 * when the caller uses a returned value.
	 */
	private <ValueType> IComplexCache<String, String, ValueType> getCache(String cacheName) {
        IComplexCacheManager<String, String, Object> myCacheManager = DefaultComplexCacheManager.getInstance();
        return (IComplexCache<String, String, ValueType>) myCacheManager.getCache(cacheName);
    }

	
}
