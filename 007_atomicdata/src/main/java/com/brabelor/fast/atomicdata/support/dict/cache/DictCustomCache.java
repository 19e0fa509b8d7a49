/*
 * Keeps DictCustom records in memory under the FAST_VOC_DICT_CUSTOM group. loadData pulls the
 * records from DictCustomService, empties the three BaseCache maps and refills them keyed by
 * dictionary code. reloadData runs that under the write lock, and loadDataByIds always falls back
 * to it. Lookups read mapT by code or scan it for one type.
 */
package com.brabelor.fast.atomicdata.support.dict.cache;

import com.brabelor.fast.atomicdata.support.dict.pojo.DictCustom;
import com.brabelor.fast.atomicdata.dict.service.impl.DictCustomService;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义字典缓存（FAST_VOC_DICT_CUSTOM）：按字典代码，数据取自 DictCustomService
 */
public class DictCustomCache extends BaseCache<DictCustom> {

	@Override
	protected void loadData() {
		// A checked failure from the service becomes a RuntimeException before the timestamp or
		// any map is touched, so the old contents stay.
		CacheData data;
		try {
			data = new DictCustomService().updateByTimestamp("");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		setTimestamp(data.getTimestamp());
		mapT.clear();
		keyMap.clear();
		newIdMap.clear();
		// For a record with id 42 and code A1, mapT maps A1 to the record, keyMap maps A1 to its
		// dictionary value, and newIdMap maps "42" to A1.
		for (DictCustom pojo : this.cacheData2List(data.getDataList(), DictCustom.class)) {
			mapT.put(pojo.getC_DICT_CODE(), pojo);
			keyMap.put(pojo.getC_DICT_CODE(), pojo.getC_DICT_VALUE());
			newIdMap.put(String.valueOf(pojo.getId()), pojo.getC_DICT_CODE());
		}
	}

	/** 重新加载全部数据 */
	public void reloadData() {
		rwl.writeLock();
		// The finally block releases the write lock even when loadData throws.
		try {
			loadData();
		} finally {
			rwl.writeUnLock();
		}
	}

	@Override
	protected void loadDataByIds(String ids) {
		// The ids are ignored, so any partial refresh reloads everything.
		reloadData();
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return ((DictCustom) pojo).getC_DICT_CODE();
	}

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.FAST_VOC_DICT_CUSTOM;
	}

	@Override
	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		list.add("IDictCustomDataService");
		return list;
	}

	@Override
	public DictCustom getCacheByKey(String key) {
		return key == null ? null : mapT.get(key);
	}

	/** 全部数据（原始类型的列表，调用方按所需的pojo类型接收） */
	@Override
	@SuppressWarnings("rawtypes")
	public List getCacheList() {
		return mapT.getAllValues();
	}

	/** 一个类型的全部数据 */
	public List<DictCustom> getDataDictListByType(String type) {
		List<DictCustom> list = new ArrayList<DictCustom>();
		for (DictCustom pojo : mapT.values()) {
			// A null type yields an empty list, and records with a null type never match because
			// equals is called on the argument.
			if (type != null && type.equals(pojo.getC_DICT_TYPE())) {
				list.add(pojo);
			}
		}
		return list;
	}
}
