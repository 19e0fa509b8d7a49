/*
 * Caches values as JSON strings in Redis, one key per entry, built from the cache name and the
 * caller's key. Each write also records the full key in a per-cache sorted set, so the whole cache
 * can be listed or cleared. Writes, evictions, containment checks and full listing first poll
 * until a per-cache lock key is gone. clear() sets that lock while it deletes the recorded keys.
 * Single and batch reads do not wait. Values are decoded with the TypeReference when one is set,
 * otherwise with the value class, and a null value is stored as a marker string.
 */
package com.brabelor.fast.cache.redis.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brabelor.fast.cache.redis.ISimpleCache;
import com.brabelor.fast.cache.redis.ValueWrapper;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 简单的Redis缓存，基于{}前缀
 */
public class SimpleRedisCache<ValueType> implements ISimpleCache<String, ValueType> {
	private static Logger logger = LogManager.getLogger(SimpleRedisCache.class);
	/** null值转换为字符串 */
	public static final String NULL_VALUE = "^^NULL##";

	// ************************************************************
	// 类实例变量定义
	// ************************************************************
	protected String name;
	/**
	 * For name "user" this is "{user}."; in Redis Cluster the braced part is the hash tag, so all
	 * entry keys of one cache hash to the same slot.
	 */
	private String prefix;
	/**
	 * Sorted set of the full keys written by put; every member gets score 0.
	 */
	protected final String setName;
	/**
	 * Key whose existence alone makes writers wait; its stored value is never read.
	 */
	protected final String lockName;

	protected Class<? extends ValueType> valueCls = null;
	/**
	 * When non-null this takes precedence over valueCls in getValue.
	 */
	protected TypeReference<?> typeReference = null;
	/**
	 * Polling interval in milliseconds used by waitForLock.
	 */
	private long WAIT_FOR_LOCK = 300L;

	// ************************************************************
	// 构造函数
	// ************************************************************

	public SimpleRedisCache(String name, TypeReference<?> typeReference) {
		this.name = name;
		this.prefix = new StringBuilder("{").append(name).append("}.").toString();
		this.typeReference = typeReference;
		this.setName = new StringBuilder(String.valueOf(name)).append("~keys").toString();
		this.lockName = new StringBuilder(String.valueOf(name)).append("~lock").toString();
	}

	/**
	 * 复杂对象缓存， pojo或complex object 类型
	 * @param name
	 * @param valueCls 泛型缓存的class类型
	 */
	public SimpleRedisCache(String name, Class<? extends ValueType> valueCls) {
		this.name = name;
		this.prefix = new StringBuilder("{").append(name).append("}.").toString();
		this.valueCls = valueCls;
		this.setName = new StringBuilder(String.valueOf(name)).append("~keys").toString();
		this.lockName = new StringBuilder(String.valueOf(name)).append("~lock").toString();
	}

	/**
	 * 如果是复杂结构，通过set方法设置TypeReference<?>
	 * @param typeReference
	 */
	public void setTypeReference(TypeReference<?> typeReference) {
		this.typeReference = typeReference;
	}

	// ************************************************************
	// 接口实现方法
	// ************************************************************

	/**
	 * 实现ISimpleCache接口的方法
	 */
	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public ValueWrapper<ValueType> get(String key) {
		logger.debug(new StringBuilder("查找缓存，Name：").append(name).append(",Key:").append(key).toString());
		// A missing key yields null, while a stored null marker yields a wrapper holding null, so
		// callers can tell "not cached" from "cached as null".
		String valueStr = RedisExecutor.getInstance().get(computeKey(key));
		if (valueStr == null) {
			return null;
		}
		ValueType value = getValue(valueStr);
		return new SimpleValueWrapper<ValueType>(value);
	}

	/** 批量获取缓存 */
	@Override
	public List<ValueType> getValueList(List<String> keyList) {
		if (keyList != null && !keyList.isEmpty()) {
			String[] realKeys = new String[keyList.size()];
			for (int i = 0; i < keyList.size(); i++) {
				String key = keyList.get(i);
				realKeys[i] = computeKey(key);
			}
			// Missing keys come back as null entries, so position i of the result matches keyList
			// position i.
			List<String> valueStrList = RedisExecutor.getInstance().mget(realKeys);
			if (valueStrList != null && !valueStrList.isEmpty()) {
				List<ValueType> list = new ArrayList<ValueType>(valueStrList.size());
				for (String valueStr : valueStrList) {
					if (valueStr != null) {
						list.add(getValue(valueStr));
					} else {
						list.add(null);
					}
				}
				return list;
			}
		}
		// Empty or null input, or an empty reply, gives a new empty list rather than null.
		return new ArrayList<ValueType>(0);
	}

	/** 批量获取缓存 */
	@Override
	public List<ValueWrapper<ValueType>> getValueWrapperList(List<String> keyList) {
		if (keyList != null && !keyList.isEmpty()) {
			String[] realKeys = new String[keyList.size()];
			for (int i = 0; i < keyList.size(); i++) {
				String key = keyList.get(i);
				realKeys[i] = computeKey(key);
			}
			List<String> valueStrList = RedisExecutor.getInstance().mget(realKeys);
			if (valueStrList != null && !valueStrList.isEmpty()) {
				List<ValueWrapper<ValueType>> list = new ArrayList<ValueWrapper<ValueType>>(valueStrList.size());
				for (String valueStr : valueStrList) {
					if (valueStr != null) {
						list.add(new SimpleValueWrapper<ValueType>(getValue(valueStr)));
					} else {
						// A missing key gives a null element, unlike a cached null, which gives a
						// wrapper around null.
						list.add(null);
					}
				}
				return list;
			}
		}
		return new ArrayList<ValueWrapper<ValueType>>(0);
	}

	@Override
	public void put(String key, ValueType value) {
		String valueStr = getValueStr(value);
		String realKey = computeKey(key);
		// The key is added to the set before the value is written, so a later clear() finds it.
		this.waitForLock();
		RedisExecutor.getInstance().zadd(setName, 0L, realKey);
		RedisExecutor.getInstance().set(realKey, valueStr);
	}

	@Override
	public void evict(String key) {
		logger.debug(new StringBuilder("清除缓存，Name：").append(name).append(",Key:").append(key).toString());
		String realKey = computeKey(key);
		this.waitForLock();
		// Removing from the set first keeps clear() from visiting a key that is about to be
		// deleted.
		RedisExecutor.getInstance().zrem(setName, realKey);
		RedisExecutor.getInstance().del(realKey);
	}

	@Override
	public void clear() {
		logger.debug(new StringBuilder("清空缓存，Name：").append(name).toString());
		// If the lock key already exists the call returns at once without clearing anything.
		if (!RedisExecutor.getInstance().exists(lockName)) {
			RedisExecutor.getInstance().set(lockName, lockName);
			try {
				Set<String> realKeys = RedisExecutor.getInstance().zrange(setName, 0L, -1L);
				if (realKeys != null && !realKeys.isEmpty()) {
					for (String realKey : realKeys) {
						RedisExecutor.getInstance().del(realKey);
					}
					// The key set is deleted only when it had members; entries are deleted one by
					// one before it.
					RedisExecutor.getInstance().del(setName);
				}
			} catch (Exception e) {
				logger.log(e.getMessage(), e);
			} finally {
				// The lock is removed even when a deletion throws, so waiting writers are
				// released.
				RedisExecutor.getInstance().del(lockName);
			}
		}
	}

	// ************************************************************
	// 工具方法
	// ************************************************************

	protected String computeKey(String key) {
		// Both constructors set prefix, so the unprefixed path runs only if a subclass nulls it.
		if (prefix == null) {
			return key;
		}
		return new StringBuilder(prefix).append(key).toString();
	}

	/** 等待set锁定 */
	protected boolean waitForLock() {
		// Loops, sleeping WAIT_FOR_LOCK ms per round, until the lock key no longer exists.
		boolean retry = false;
		boolean foundLock = false;
		boolean interrupted = false;
		do {
			retry = false;
			if (RedisExecutor.getInstance().exists(lockName)) {
				foundLock = true;
				try {
					Thread.sleep(this.WAIT_FOR_LOCK);
				} catch (InterruptedException ex) {
					// The interrupt is remembered and polling continues; the flag is restored
					// after the loop so callers can still see it.
					interrupted = true;
				}
				retry = true;
			}
		} while (retry);
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		// True when the lock was seen at least once, i.e. the caller had to wait.
		return foundLock;
	}

	/** 获取缓存字符串 */
	protected String getValueStr(ValueType value) {
		// Null becomes the marker string so that a key holding it still exists in Redis.
		return value == null ? NULL_VALUE : JsonUtil.toString(value);
	}

	@SuppressWarnings("unchecked")
	protected ValueType getValue(String valueStr) {
		if (typeReference != null) {
			// The marker is matched ignoring case and decodes back to null.
			return NULL_VALUE.equalsIgnoreCase(valueStr) ? null : (ValueType) JsonUtil.toBean(valueStr, typeReference);
		}
		return NULL_VALUE.equalsIgnoreCase(valueStr) ? null : (ValueType) JsonUtil.toBean(valueStr, valueCls);
	}

	@Override
	public boolean containsKey(String key) {
		String realKey = computeKey(key);
		this.waitForLock();
		// Also true for keys holding the null marker.
		return RedisExecutor.getInstance().exists(realKey);
	}

	@Override
	public List<ValueType> getAllValueList() {
		this.waitForLock();
		// Only keys recorded by put are listed, in zrange order; a recorded key whose value is
		// gone gives a null element.
		Set<String> realKeys = RedisExecutor.getInstance().zrange(setName, 0L, -1L);
		if (realKeys != null && !realKeys.isEmpty()) {
			List<String> valueStrList = RedisExecutor.getInstance().mget(realKeys.toArray(new String[realKeys.size()]));
			if (valueStrList != null && !valueStrList.isEmpty()) {
				List<ValueType> list = new ArrayList<ValueType>(valueStrList.size());
				for (String valueStr : valueStrList) {
					if (valueStr == null) {
						list.add(null);
					} else {
						list.add(getValue(valueStr));
					}
				}
				return list;
			}
		}
		return new ArrayList<ValueType>(0);

	}
}
