/*
 * A ConcurrentHashMap whose put also stamps each key with the current time plus expiry in a side
 * map. Its get and containsKey treat a key past its stamp as missing and remove it at that point.
 */
package com.brabelor.fast.deploy.server.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 带过期时间的Map：put后超过expiry毫秒的条目视为不存在
 */
public class ExpiryMap<K, V> extends ConcurrentHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final long expiry;

	private final Map<Object, Long> expiryTimes = new ConcurrentHashMap<Object, Long>();

	public ExpiryMap(int initialCapacity, long expiry) {
		super(initialCapacity);
		this.expiry = expiry;
	}

	@Override
	public V put(K key, V value) {
		expiryTimes.put(key, System.currentTimeMillis() + expiry);
		return super.put(key, value);
	}

	@Override
	public boolean containsKey(Object key) {
		return !expired(key) && super.containsKey(key);
	}

	@Override
	public V get(Object key) {
		return expired(key) ? null : super.get(key);
	}

	private boolean expired(Object key) {
		Long time = expiryTimes.get(key);
		// The comparison is strict: with expiry 5000 and a put at 1000 the stamp is 6000, so the
		// key still reads at 6000 and is gone at 6001.
		if (time != null && time < System.currentTimeMillis()) {
			V value = super.get(key);
			if (expiryTimes.remove(key, time)) {
				remove(key, value);
			}
			return true;
		}
		return false;
	}
}
