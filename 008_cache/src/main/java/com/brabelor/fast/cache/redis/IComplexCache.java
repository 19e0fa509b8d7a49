/*
 * Extends the key-value cache contract with a stored refresh timestamp, bulk loading of values
 * under a timestamp, and a map from each key to a converted string.
 */
package com.brabelor.fast.cache.redis;

import com.brabelor.framework.api.common.co.CacheData;

import java.util.List;
import java.util.Map;

public interface IComplexCache<KeyType, KeyConvertType, ValueType> extends ISimpleCache<KeyType, ValueType> {
	
	String getTimestamp();
	
	void cache(CacheData cacheData);
	
	void cache(String timestamp, List<? extends ValueType> metadataList);

    Map<KeyType, KeyConvertType> getKeyConvertMap();
    
    List<KeyConvertType> getKeyConvertList(List<KeyType> listKey);
}
