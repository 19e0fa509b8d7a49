/*
 * Serves vocabulary dictionary entries from the FAST_VOC_DICT cache group: lookup by key, lists by
 * type or key, and code maps. All reads go through getVocaCache, which obtains the cache from
 * CacheManager on first use and keeps it. reloadCache asks that cache to reload its data.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.support.dict.cache.FASTVocabularyDictCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.platform.support.dataservice.service.IFastVocDictCacheDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 词汇数据字典服务类
 */
public class FastVocabularyDictCacheDataService implements
		IFastVocDictCacheDataService {

	/**
	 * Volatile, so a cache reference stored by one thread is visible to others. Two threads may
	 * both fetch it on first use, each storing what CacheManager returns.
	 */
	private volatile FASTVocabularyDictCache vocCache = null;

	private FASTVocabularyDictCache getVocaCache() {
		if (vocCache == null) {
			vocCache = CacheManager.getInstance().getCache(
					CacheGroup.FAST_VOC_DICT);
		}
		return vocCache;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return getVocaCache().getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey)
			throws ServiceException {
		// Keeps only requested keys found in the full map. Example: full map {A:x} with keys [A,
		// B] gives {A:x}. Repeated keys collapse.
		HashMap<String, String> mapAll = getVocaCache().getKeyConvertMap();
		HashMap<String, String> map = new HashMap<String, String>();

		for (String key : listKey) {
			if (mapAll.containsKey(key)) {
				map.put(key, mapAll.get(key));
			}
		}

		return map;
	}

	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		return getVocaCache().getCacheList();
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode)
			throws ServiceException {
		return (K) getVocaCache().getCacheByKey(dataCode);
	}

	public String getMenuId() {
		return null;
	}

	public void setMenuId(String menuId) {

	}

	@Override
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap,
			Class<?> clazz) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode)
			throws ServiceException {
		return (K) getVocaCache().getCacheByKey(pojoCode);
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types)
			throws ServiceException {
		// Concatenates the per-type lists in the order the types are given. Null or blank types
		// are skipped, and a type listed twice adds its entries twice. A null array fails with
		// NullPointerException.
		List<K> list = new ArrayList<K>();

		for (String type : types) {
			if (type != null && !"".equalsIgnoreCase(type.trim())) {
				List<K> cacheByKey = getVocaCache().getCacheByType(type);
				if (cacheByKey != null) {
					list.addAll(cacheByKey);
				}
			}
		}
		return list;
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys)
			throws ServiceException {
		List<K> list = new ArrayList<K>();

		for (String key : keys) {
			// Null or blank keys and keys absent from the cache are skipped, so the result can be
			// shorter than keys while keeping their order.
			if (key != null && !"".equalsIgnoreCase(key.trim())) {
				FastVocabularyDict cacheByKey = getVocaCache().getCacheByKey(
						key);
				if (cacheByKey != null) {
					// The cast is unchecked, so a mismatched K fails with ClassCastException only
					// when the caller reads the element.
					list.add((K) cacheByKey);
				}
			}
		}

		return list;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public CacheData updateByTimestamp(String timestamp) {
		return null;
	}

	@Override
	public CacheData updateByTimestampAndKey(String timestamp, String key) {
		return null;
	}

	@Override
	public void reloadCache() {
		getVocaCache().reloadData();
	}

	@Override
	public <T extends BasePojo> List<T> queryByIds(String ids) {
		return null;
	}

	@Override
	public HashMap<String, String> getShortDataMap(String type)
			throws ServiceException {
		return null;
	}

	@Override
	public List<BasePojo> queryByCondition(HashMap<String, Object> paraMap,
			Class<?> clazz) {
		return null;
	}
}
