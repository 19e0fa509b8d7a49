/*
 * Answers vocabulary lookups from the FASTVOC cache group instead of the database: single entries
 * by code, entries by type, code-to-name maps, and a reload. The cache object is fetched from
 * CacheManager on first use and kept in a volatile field that every method reads through
 * getVocaCache. List and entry results are cast to the caller's generic type without a check, so a
 * mismatched K fails only where the caller uses an element.
 */
package com.brabelor.fast.atomicdata.dict.service.impl;

import com.brabelor.fast.atomicdata.support.dict.cache.FASTVocCache;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.platform.support.dataservice.pojo.dict.Vocabulary;
import com.brabelor.platform.support.dataservice.service.IVocCacheDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 词汇缓存数据服务：数据取自 FASTVOC 缓存（FASTVocCache）
 */
public class VocCacheDataService implements IVocCacheDataService {

	private volatile FASTVocCache vocCache = null;

	/**
	 * A null result from CacheManager is not kept, so the lookup repeats on the next call.
	 */
	private FASTVocCache getVocaCache() {
		if (vocCache == null) {
			vocCache = CacheManager.getInstance().getCache(CacheGroup.FASTVOC);
		}
		return vocCache;
	}

	@Override
	public HashMap<String, String> getKeyConvertMap() throws ServiceException {
		return getVocaCache().getKeyConvertMap();
	}

	@Override
	public HashMap<String, String> getKeyConvertMap(List<String> listKey) throws ServiceException {
		return getVocaCache().getKeyConvertMap(listKey);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> List<K> getDataList() throws ServiceException {
		// The cast through List<?> lets the cached list be returned as List<K> without building a
		// new list.
		return (List<K>) (List<?>) getVocaCache().getCacheList();
	}

	@Override
	public QueryRes getDataListRes() throws ServiceException {
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> K getDataByCode(String dataCode) throws ServiceException {
		return (K) getVocaCache().getCacheByKey(dataCode);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> K getPojoByCode(String pojoCode) throws ServiceException {
		return (K) getVocaCache().getCacheByKey(pojoCode);
	}

	/** 空的类型跳过，结果按类型的顺序 */
	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> List<K> getDataListByTypes(String[] types) throws ServiceException {
		List<K> list = new ArrayList<K>();
		// A null types array throws NullPointerException, and a type given twice adds its entries
		// twice.
		for (String type : types) {
			if (type != null && !"".equals(type.trim())) {
				list.addAll((List<K>) (List<?>) getVocaCache().getCacheByType(type));
			}
		}
		return list;
	}

	@Override
	public QueryRes getQueryResByTypes(String[] types) throws ServiceException {
		return null;
	}

	/** 缓存中没有的代码跳过 */
	@SuppressWarnings("unchecked")
	@Override
	public <K extends BasePojo> List<K> getDataListByKeys(String[] keys) throws ServiceException {
		List<K> list = new ArrayList<K>();
		// Results follow the order of keys, and a repeated key yields the same entry again.
		for (String key : keys) {
			Vocabulary voc = getVocaCache().getCacheByKey(key);
			if (voc != null) {
				list.add((K) voc);
			}
		}
		return list;
	}

	@Override
	public QueryRes getQueryResByKeys(String[] keys) throws ServiceException {
		return null;
	}

	@Override
	public List<Vocabulary> getDataListForStock(String paramsString) throws ServiceException {
		return null;
	}

	/** 一个词汇类型的代码到名称 */
	@Override
	public HashMap<String, String> getShortDataMap(String type) throws ServiceException {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Vocabulary voc : getVocaCache().getCacheByType(type)) {
			// When two entries of the type share a code, the name of the later one is the one
			// kept.
			map.put(voc.getC_DV_CODE(), voc.getC_DV_NAME());
		}
		return map;
	}

	/** C_DV_TYPE 类型的词汇 */
	@Override
	public List<BasePojo> getVocByType(HashMap<String, Object> paraMap, Class<?> clazz) {
		// A missing C_DV_TYPE key becomes the string "null" through String.valueOf and is looked
		// up as a type with that name.
		return new ArrayList<BasePojo>(getVocaCache().getCacheByType(String.valueOf(paraMap.get("C_DV_TYPE"))));
	}

	/** 各词汇类型的代码到名称合为一个表 */
	@Override
	public HashMap<String, String> getVocDic(List<String> listKey) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (String type : listKey) {
			// Types are merged in list order, so a code found in a later type overwrites the name
			// taken from an earlier one; for example, code X named a in type T1 and b in T2 ends
			// up as b.
			map.putAll(getShortDataMap(type));
		}
		return map;
	}

	@Override
	public <T extends BasePojo> List<T> queryByIds(String ids) {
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
}
