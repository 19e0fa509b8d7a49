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
public abstract class BaseCache<T extends BasePojo> {

	/** The rows by key. */
	public static class CacheMap<V> extends ConcurrentHashMap<String, V> {
		private static final long serialVersionUID = 1L;

		public List<V> getAllValues() {
			return new ArrayList<V>(values());
		}
	}

	protected final Logger logger = LogManager.getLogger(getClass());
	protected final ReadWriteLock rwl = new ReadWriteLock();
	protected final CacheMap<T> mapT = new CacheMap<T>();
	private String timestamp;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/** The rows of a data service's JSON list. */
	public <X> List<X> cacheData2List(String json, Class<X> clazz) {
		return json == null || json.isEmpty() ? new ArrayList<X>() : JsonUtil.toList(json, clazz);
	}

	public abstract CacheGroup getCacheGroup();

	/** The simple names of the data services the cache loads from. */
	public abstract List<String> bindServiceNames();

	protected abstract void loadData();

	protected abstract void loadDataByIds(String ids);

	protected abstract String getCacheDataCode(BasePojo pojo);

	public abstract T getCacheByKey(String key);

	public abstract List<T> getCacheList();

	public abstract void update(CacheRefreshInfo info);
}
