/*
 * Read-only lookups into named caches by string key: one value, all values, or the
 * key-to-converted-string map, whole or for chosen keys.
 */
package com.brabelor.fast.cache.redis;

import java.util.HashMap;
import java.util.List;

public interface ICacheHelper {

	<ValueType> ValueType getCacheByKey(String cacheName, String key);

	<ValueType> List<ValueType> getCacheList(String cacheName);

	<ValueType> HashMap<String, String> getKeyConvertMap(String cacheName, List<String> listKey);

	<ValueType> HashMap<String, String> getKeyConvertMap(String cacheName);
}
