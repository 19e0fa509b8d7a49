/*
 * Keeps Vocabulary records in memory under the FASTVOC group. loadData fetches them from
 * VocDataService and refills mapT, keyMap and newIdMap keyed by vocabulary code. reloadData wraps
 * that in the write lock, and loadDataByIds always delegates to it. Lookups go through mapT by
 * code, as a full list or by type.
 */
package com.brabelor.fast.atomicdata.support.dict.cache;

import com.brabelor.fast.atomicdata.support.dict.pojo.Vocabulary;
import com.brabelor.fast.atomicdata.dict.service.impl.VocDataService;
import com.brabelor.framework.api.cache.assist.BaseCache;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CacheData;

import java.util.ArrayList;
import java.util.List;

/**
 * 词汇缓存（FASTVOC）：按词汇代码，数据取自 VocDataService
 */
public class FASTVocCache extends BaseCache<Vocabulary> {

	@Override
	protected void loadData() {
		CacheData data;
		try {
			data = new VocDataService().updateByTimestamp("");
		} catch (Exception e) {
			// Checked failures surface as a RuntimeException before any state changes.
			throw new RuntimeException(e);
		}
		setTimestamp(data.getTimestamp());
		mapT.clear();
		keyMap.clear();
		newIdMap.clear();
		// For id 7 and code V1, mapT gets V1 mapped to the record, keyMap gets V1 mapped to its
		// C_DV_NAME, and newIdMap gets "7" mapped to V1.
		for (Vocabulary pojo : this.cacheData2List(data.getDataList(), Vocabulary.class)) {
			mapT.put(pojo.getC_DV_CODE(), pojo);
			keyMap.put(pojo.getC_DV_CODE(), pojo.getC_DV_NAME());
			newIdMap.put(String.valueOf(pojo.getId()), pojo.getC_DV_CODE());
		}
	}

	/** 重新加载全部数据 */
	public void reloadData() {
		rwl.writeLock();
		// The lock is released in finally, so a failing load cannot leave writers blocked.
		try {
			loadData();
		} finally {
			rwl.writeUnLock();
		}
	}

	@Override
	protected void loadDataByIds(String ids) {
		// The requested ids are not used, and the whole cache is rebuilt.
		reloadData();
	}

	@Override
	protected String getCacheDataCode(BasePojo pojo) {
		return ((Vocabulary) pojo).getC_DV_CODE();
	}

	@Override
	public CacheGroup getCacheGroup() {
		return CacheGroup.FASTVOC;
	}

	@Override
	public List<String> bindServiceNames() {
		List<String> list = new ArrayList<String>();
		list.add("IVocDataService");
		return list;
	}

	@Override
	public Vocabulary getCacheByKey(String key) {
		return key == null ? null : mapT.get(key);
	}

	@Override
	public List<Vocabulary> getCacheList() {
		// This cache returns a typed List<Vocabulary>, where the two dictionary caches return a
		// raw List.
		return mapT.getAllValues();
	}

	/** 一个类型的全部数据 */
	public List<Vocabulary> getCacheByType(String type) {
		List<Vocabulary> list = new ArrayList<Vocabulary>();
		for (Vocabulary pojo : mapT.values()) {
			// A null type matches nothing, and so do entries whose own type is null.
			if (type != null && type.equals(pojo.getC_DV_TYPE())) {
				list.add(pojo);
			}
		}
		return list;
	}
}
