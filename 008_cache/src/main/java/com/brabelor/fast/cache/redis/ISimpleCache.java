/*
 * Key-value cache contract: single and batch reads, where get returns a ValueWrapper, plus a full
 * listing, put, evict of one key and clear of all.
 */
package com.brabelor.fast.cache.redis;

import java.util.List;

public interface ISimpleCache<KeyType, ValueType> {

	public abstract String getName();

	public abstract boolean containsKey(KeyType key);

	public abstract ValueWrapper<ValueType> get(KeyType key);

	public abstract List<ValueType> getValueList(List<KeyType> keys);

	public abstract List<ValueWrapper<ValueType>> getValueWrapperList(List<KeyType> keys);

	public abstract List<ValueType> getAllValueList();

	public abstract void put(KeyType key, ValueType value);

	public abstract void evict(KeyType key);

	public abstract void clear();

}
