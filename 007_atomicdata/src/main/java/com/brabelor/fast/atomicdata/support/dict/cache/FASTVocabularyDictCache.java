/*
 * Keeps FastVocabularyDict records in memory under the FAST_VOC_DICT group. loadData fetches them
 * from FastVocabularyDictService, clears the three maps, then stores each record by dictionary
 * code, each value by code, and each code by id. reloadData holds the write lock around that, and
 * loadDataByIds reuses it. Lookups are by code, full list or type.
 */
package com.brabelor.fast.atomicdata.support.dict.cache;

import com.brabelor.platform.support.dataservice.pojo.dict.FastVocabularyDict;
import com.brabelor.fast.atomicdata.dict.service.impl.FastVocabularyDictService;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * FAST字典缓存（FAST_VOC_DICT）：按字典代码，数据取自 FastVocabularyDictService
 */
public class FASTVocabularyDictCache extends BaseCache<FastVocabularyDict> {

	@Override
	protected void loadData() {
		CacheData data;
		try {
			data = new FastVocabularyDictService().updateByTimestamp("");
		} catch (Exception e) {
			// A checked failure is rethrown unchecked before the timestamp and maps change.
			throw new RuntimeException(e);
		}
		setTimestamp(data.getTimestamp());
		mapT.clear();
		keyMap.clear();
		newIdMap.clear();
		// For id 3 and code D9, mapT maps D9 to the record, keyMap maps D9 to its C_DICT_VALUE,
		// and newIdMap maps "3" to D9.
		for (FastVocabularyDict pojo : this.cacheData2List(data.getDataList(), FastVocabularyDict.class)) {
			mapT.put(pojo.getC_DICT_CODE(), pojo);
			keyMap.put(pojo.getC_DICT_CODE(), pojo.getC_DICT_VALUE());
			newIdMap.put(String.valueOf(pojo.getId()), pojo.getC_DICT_CODE());
		}
	}

	/** 重新加载全部数据 */
	public void reloadData() {
		rwl.writeLock();
		// The write lock is always released in finally, including when loadData throws.
		try {
			loadData();
		} finally {
			rwl.writeUnLock();
		}
	}

	@Override
	protected void loadDataByIds(String ids) {
		// The ids are ignored, and a full reload runs instead.
		reloadData();
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return ((FastVocabularyDict) pojo).getC_DICT_CODE();
	}

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.FAST_VOC_DICT;
	}

	@Override
	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		list.add("IFastVocDictDataService");
		return list;
	}

	@Override
	public FastVocabularyDict getCacheByKey(String key) {
		return key == null ? null : mapT.get(key);
	}

	/** 全部数据（原始类型的列表，调用方按所需的pojo类型接收） */
	@Override
	@SuppressWarnings("rawtypes")
	public List getCacheList() {
		return mapT.getAllValues();
	}

	/** 一个类型的全部数据 */
	@SuppressWarnings("unchecked")
	public <K extends BasePojo> List<K> getCacheByType(String type) {
		// Matching records are handed back as List<K> through an unchecked cast, so K must be
		// FastVocabularyDict or a supertype, or reading an element as K throws ClassCastException.
		List<FastVocabularyDict> list = new ArrayList<FastVocabularyDict>();
		for (FastVocabularyDict pojo : mapT.values()) {
			// A null type returns an empty list, and entries with a null type never match.
			if (type != null && type.equals(pojo.getC_DICT_TYPE())) {
				list.add(pojo);
			}
		}
		return (List<K>) list;
	}
}
