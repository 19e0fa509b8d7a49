package com.brabelor.framework.api.cache.assist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.brabelor.framework.api.cache.CacheRefreshInfo;
import com.brabelor.framework.api.cache.ReadWriteLock;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.JsonUtil;

/** A cache of one group: its rows by key, loaded from its data services. */
public abstract class BaseCache<T> implements ICacheUpdateListener {

	/** The rows by key. */
	public static class CacheMap<V> extends ConcurrentHashMap<String, V> {
		private static final long serialVersionUID = 1L;

		public List<String> getAllKeys() {
			return new ArrayList<String>(keySet());
		}

		public List<V> getAllValues() {
			return new ArrayList<V>(values());
		}
	}

	protected final Logger logger = LogManager.getLogger(getClass());
	protected final ReadWriteLock rwl = new ReadWriteLock();
	protected final CacheMap<T> mapT = new CacheMap<T>();
	/** Code to name, filled by the caches that convert codes. */
	protected final java.util.HashMap<String, String> keyMap = new java.util.HashMap<String, String>();
	/** Id to code, filled by the caches that keep it. */
	protected final java.util.HashMap<String, String> newIdMap = new java.util.HashMap<String, String>();
	/** Id to key, kept by the caches that look rows up by id. */
	protected final java.util.HashMap<String, String> idMap = new java.util.HashMap<String, String>();
	protected String timestamp;
	private boolean isRemote;
	private boolean remoteCacheValid;
	private final java.util.concurrent.atomic.AtomicBoolean refreshingAll = new java.util.concurrent.atomic.AtomicBoolean();
	private final java.util.concurrent.atomic.AtomicLong updateCount = new java.util.concurrent.atomic.AtomicLong();

	public java.util.HashMap<String, String> getKeyConvertMap() {
		return new java.util.HashMap<String, String>(keyMap);
	}

	/** The names of the given codes that the cache knows. */
	public java.util.HashMap<String, String> getKeyConvertMap(List<String> keys) {
		java.util.HashMap<String, String> map = new java.util.HashMap<String, String>();
		if (keys != null) {
			for (String key : keys) {
				if (keyMap.containsKey(key)) {
					map.put(key, keyMap.get(key));
				}
			}
		}
		return map;
	}

	public boolean getIsRemote() {
		return isRemote;
	}

	public void setIsRemote(boolean isRemote) {
		this.isRemote = isRemote;
	}

	public void setRemoteCacheValid(boolean remoteCacheValid) {
		this.remoteCacheValid = remoteCacheValid;
	}

	/** No declaration text is kept for a cache here. */
	public String getCacheCfg() {
		return null;
	}

	/** The cache's group and how many rows it holds. */
	public CacheStatistic getStatistic() {
		CacheStatistic statistic = new CacheStatistic();
		statistic.setC_CACHE_GROUP(String.valueOf(getCacheGroup()));
		statistic.setN_CACHE_SIZE(getCacheListCount());
		statistic.setN_MEMORY_STORE_SIZE(getCacheListCount());
		return statistic;
	}

	/** The row of that key as JSON, or null. */
	public String getValueByKey(String key) {
		T t = getCacheByKey(key);
		return t == null ? null : JsonUtil.toString(t);
	}

	/** "1" while a full refresh of the cache runs, else "0". */
	public String getRefreshAllState() {
		return refreshingAll.get() ? "1" : "0";
	}

	public void loadDataPublic() {
		loadData();
	}

	/** A remote cache loads from the same data services here. */
	public void loadDataRemotePublic() {
		loadData();
	}

	public void refreshAll() {
		refreshingAll.set(true);
		try {
			loadData();
		} finally {
			refreshingAll.set(false);
		}
	}

	public void updateRemote(CacheRefreshInfo info) {
		update(info);
	}

	public long incrementAndGetUpdateCount() {
		return updateCount.incrementAndGet();
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/** The rows of a data service's JSON list (none for no list, as a service writes an empty result: "null"). */
	protected <X extends com.brabelor.framework.api.common.co.BasePojo> List<X> cacheData2List(String json, Class<X> clazz) {
		List<X> list = json == null || json.isEmpty() ? null : JsonUtil.toList(json, clazz);
		return list == null ? new ArrayList<X>() : list;
	}

	public abstract CacheGroup getCacheGroup();

	/** The simple names of the data services the cache loads from. */
	public abstract List<String> bindServiceNames();

	protected abstract void loadData();

	protected abstract void loadDataByIds(String ids);

	protected abstract String getCacheDataCode(BasePojo pojo);

	public abstract T getCacheByKey(String key);

	public abstract List<T> getCacheList();

	/** The rows of the given keys that the cache holds. */
	public List<T> getCacheByKeys(String[] keys) {
		List<T> list = new ArrayList<T>();
		for (String key : keys) {
			T t = getCacheByKey(key);
			if (t != null) {
				list.add(t);
			}
		}
		return list;
	}

	/** By default a refresh reloads the whole cache. */
	public void update(CacheRefreshInfo info) {
		loadData();
	}

	/** How many rows the cache holds. */
	public int getCacheListCount() {
		return mapT.size();
	}

	/** Loads the rows again from the data services. */
	public void reloadData() {
		mapT.clear();
		loadData();
	}

	/** Rows begin (inclusive) to end (exclusive) of the cache list, clipped to its size. */
	@SuppressWarnings("unchecked")
	public <X> List<X> getCacheList(int begin, int end) {
		List<X> all = (List<X>) getCacheList();
		int from = Math.max(0, Math.min(begin, all.size()));
		return new ArrayList<X>(all.subList(from, Math.max(from, Math.min(end, all.size()))));
	}
}
